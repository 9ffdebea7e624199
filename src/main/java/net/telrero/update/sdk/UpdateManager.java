/*
 * Fronts update checks and always delegates to a PlayStoreUpdateChecker. startChecks only records
 * the check time, and stopChecks cancels the checker. checkOnWifi starts a version fetch when the
 * active network is Wi-Fi and no check happened within the last day.
 */
package net.telrero.update.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 描述: 做更新的本地升级监测
 */
public final class UpdateManager {

    private Context context;
    private final SharedPreferences preferences;
    private final String packageKey;
    private UpdateCallback checker;

    public UpdateManager(Context context, String packageName, UpdateInfoListener listener) {
        this.context = context;
        this.preferences = context.getSharedPreferences("UpdatePreferences", Context.MODE_PRIVATE);
        this.packageKey = packageName;
        checker = new PlayStoreUpdateChecker(context, packageName, listener);
    }

    public final void startChecks() {
        checker.check();
    }

    public final void stopChecks() {
        checker.cancel();
    }

    public final void checkOnWifi() {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network, as when offline, skips the check. isCheckDue is negated because
        // it returns true when a check was recent.
        if (activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI
                && ! checker.isCheckDue()) {
            checker.onVersionFound(packageKey);
        }
    }
}

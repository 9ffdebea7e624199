/*
 * Compares a version string fetched from the Play Store page with a fixed local version and
 * notifies the listener when the result marks the remote one as newer. onVersionFound starts a
 * VersionFetchTask, whose result comes back through onVersionFetched. check only stamps the time.
 * isCheckDue returns whether a check was recent, and UpdateManager reads it negated.
 */
package net.telrero.update.sdk;

import android.content.Context;

import net.telrero.uicomponent.logging.Logger;

/**
 * 描述:监测 Google play 上的版本号，判断是不是需要升级
 */

public final class PlayStoreUpdateChecker extends BaseUpdateChecker implements VersionFetchTask.VersionFetchListener {

    private final String currentVersion;
    private VersionFetchTask fetchTask;

    public PlayStoreUpdateChecker(Context context_, String packageName, UpdateInfoListener listener_) {
        super(context_, packageName, listener_);
        currentVersion = "1.2.8.3";
    }

    @Override
    public final boolean isCheckDue() {
        return isRecentlyChecked();
    }

    @Override
    public final void check() {
        recordCheckTime();
    }

    @Override
    public final void onVersionFetched(String version) {
        final String currentVersion = this.currentVersion;  // 本地的版本
        final boolean hasNewerVersion = ((new com.d.a.a.a.a.c_2(currentVersion).a(new com.d.a.a.a.a.c_2(version)) == -1) &&
                (!currentVersion.equals(new String())));
        if (hasNewerVersion) {
            // 将google服务商店的最新版本告知用户的回调
            listener.onUpdateInfo(new UpdateInfo(version, ""));
            // The time is recorded only when an update is reported, so a fetch that finds none
            // leaves the stamp unchanged.
            recordCheckTime();
        }
    }

    @Override
    public final void onVersionFound(String packageName) {
        Logger.log("");
        fetchTask = new VersionFetchTask(this);
        // AsyncTask runs fetchVersion off the main thread and hands a non-empty result to
        // onVersionFetched on the main thread.
        fetchTask.execute(new String[]{packageName});
        // async 回调 onVersionFetched(String version)
    }

    @Override
    public final void cancel() {
        super.cancel();
        // cancel(false) lets a running fetch finish but makes AsyncTask skip onPostExecute, so
        // onVersionFetched is not called after cancel.
        if ((fetchTask != null) && ! fetchTask.isCancelled()) {
            fetchTask.cancel(false);
        }
    }
}

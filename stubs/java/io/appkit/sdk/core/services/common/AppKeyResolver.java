package io.appkit.sdk.core.services.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Stand-in for the SDK core's API key lookup: the manifest meta-data "io.appkit.ApiKey", or null.
 */
public class AppKeyResolver {

    public static String resolve(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("io.appkit.ApiKey");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

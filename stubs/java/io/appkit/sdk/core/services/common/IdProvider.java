package io.appkit.sdk.core.services.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

/**
 * Stand-in for the SDK core's identifiers of the app, the device and this installation.
 */
public class IdProvider {

    private final Context context;

    public IdProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    public String getAppId() {
        return context.getPackageName();
    }

    public String getInstallSource() {
        return context.getPackageManager().getInstallerPackageName(context.getPackageName());
    }

    public String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getInstallationId() {
        SharedPreferences prefs = context.getSharedPreferences("io.appkit.sdk", Context.MODE_PRIVATE);
        String id = prefs.getString("installation_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("installation_id", id).apply();
        }
        return id;
    }

    public String getHardwareId() {
        return Build.HARDWARE;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getOsBuild() {
        return Build.VERSION.INCREMENTAL;
    }

    public static String getDeviceModel() {
        return Build.MANUFACTURER + "/" + Build.MODEL;
    }
}

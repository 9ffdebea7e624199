package net.telrero.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The parts of a phone that Robolectric leaves out and the app's start reads: an installed app is
 * signed (the browser hashes its own certificate at start), the update check looks for Wi-Fi,
 * permissions are granted only as the manifest asks, and Parse looks for Google Play services.
 */
public final class HostDevice {

    private HostDevice() {
    }

    /** Gives the installed package a signing certificate, as every installed app has. */
    public static void signApp(Context context) {
        PackageInfo info = shadowOf(context.getPackageManager())
                .getInternalMutablePackageInfo(context.getPackageName());
        info.signatures = new Signature[]{new Signature("3082010a0282010100c0ffee")};
    }

    /**
     * The system's grant: a permission is granted (at install for a normal one, on the user's
     * Allow for a dangerous one) only where the app's manifest requests it; others stay refused.
     * Returns the results as the permission request delivers them.
     */
    public static int[] grantDeclared(Context context, String... permissions) {
        List<String> requested;
        try {
            String[] declared = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
            requested = declared == null ? Collections.<String>emptyList() : Arrays.asList(declared);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        int[] results = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            if (requested.contains(permissions[i])) {
                shadowOf((Application) context.getApplicationContext()).grantPermissions(permissions[i]);
            } else {
                results[i] = PackageManager.PERMISSION_DENIED;
            }
        }
        return results;
    }

    /** Installs Google Play services' framework package, which Parse looks for before it uses GCM. */
    public static void installPlayServices(Context context) {
        PackageInfo services = new PackageInfo();
        services.packageName = "com.google.android.gsf";
        services.applicationInfo = new ApplicationInfo();
        services.applicationInfo.packageName = services.packageName;
        shadowOf(context.getPackageManager()).installPackage(services);
    }

    /** Makes Wi-Fi the active, connected network. */
    public static void useWifi() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(wifi);
    }
}

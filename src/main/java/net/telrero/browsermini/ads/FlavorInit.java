/*
 * Runs the flavour's start-up steps in order: the ads manager is set up first, then a broadcast
 * asks the launcher to add a booster shortcut.
 */
package net.telrero.browsermini.ads;

import android.content.Context;
import android.content.Intent;

import net.telrero.adssdk.AdsManager;
import net.telrero.browsermini.R;
import net.telrero.brwbooster.BoosterSplashActivity;

public class FlavorInit {

    /**
     * The flavour's start-up work: the ad SDK's manager and the booster's home-screen shortcut.
     */
    public void init(Context context) {
        AdsManager.init(context);
        installShortcut(context);
    }

    private void installShortcut(Context context) {
        // The shortcut opens this app's booster splash activity.
        Intent shortcutIntent = new Intent(context,
                BoosterSplashActivity.class);
        Intent addIntent = new Intent();
        // Asks the launcher not to add a second identical shortcut, because this broadcast is sent
        // on every init call.
        addIntent.putExtra("duplicate", false);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(R.string.booster_app_name));
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(context,
                        R.drawable.booster_ic_launcher));
        // This is a plain launcher action string, not an Intent constant. Launchers that don't
        // handle it ignore the broadcast, and no result comes back.
        addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        context.sendBroadcast(addIntent);
    }
}

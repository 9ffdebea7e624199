/*
 * Handles the confirm button of SetDefaultBrowserDialog. It saves the checkbox as the opt-out
 * flag, stamps the time when the box is checked, and logs a Firebase event. It then opens a screen
 * where the default browser can be picked. For one fixed Build.BRAND value it opens the system
 * preferred-apps settings; otherwise it briefly enables EmptyActivity and fires a web VIEW intent
 * so the system asks which handler to use.
 */
package net.telrero.browsermini.dialog;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.widget.CheckBox;

import cn.pedant.SweetAlert.s;

import com.google.firebase.analytics.FirebaseAnalytics;

import net.telrero.browsermini.activity.EmptyActivity;
import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.controllerv2.FireBaseAnalysticHelper;

final class SetDefaultClickListener implements s.a_2 {

    final SetDefaultBrowserDialog owner;
    final CheckBox checkBox;

    @Override
    public final void onClick(final s s) {
        BrowserApplication.getInstance().getTabManager().getPreference("CHECK_NOT_SHOW_PREF").setValue(this.checkBox.isChecked());
        if (this.checkBox.isChecked()) {
            // As in DeclineClickListener, an unchecked box leaves the earlier timestamp in place.
            BrowserApplication.getInstance().getTabManager().getLongPreference("CHECK_NOT_SHOW_PREF_TIME").setValue(System.currentTimeMillis());
        }
        FirebaseAnalytics.getInstance(this.owner.manager.getContext()).logEvent("Set as default", FireBaseAnalysticHelper.getBundle(s.getContext()));
        // Matched below by exact, case-sensitive comparison.
        final String brand = Build.BRAND;
        if ("net.telrero.browsermini".equals("com.miui.home")) {
            final Context context = this.owner.manager.getContext();
            final Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://www.google.com/search?client=YOUR_CLIENT_ID&ie=UTF-8&oe=UTF-8&q="));
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setComponent(new ComponentName("android", "com.android.internal.app.ResolverActivity"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else if (brand.equals("Xiaomi")) {
            final Context context2 = this.owner.manager.getContext();
            // Any failure to start the settings screen, such as that activity being absent, is
            // swallowed and nothing else is tried.
            try {
                final Intent intent2 = new Intent();
                // NEW_TASK lets the start succeed from a context that is not an Activity.
                intent2.setComponent(new ComponentName("com.android.settings", "com.android.settings.applications.PreferredListSettings")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context2.startActivity(intent2);
            }
            catch (Exception ex) {}
        }
        else {
            // Temporarily enable a second handler so the system shows the app chooser.
            final Context context3 = this.owner.manager.getContext();
            final PackageManager packageManager = context3.getPackageManager();
            final ComponentName componentName = new ComponentName(context3, EmptyActivity.class);
            // State 1 is COMPONENT_ENABLED_STATE_ENABLED and flag 1 is DONT_KILL_APP, so the
            // running process survives the change.
            packageManager.setComponentEnabledSetting(componentName, 1, 1);
            final Intent intent3 = new Intent("android.intent.action.VIEW");
            intent3.setData(Uri.parse("https://www.google.com/search?client=YOUR_CLIENT_ID&ie=UTF-8&oe=UTF-8&q="));
            intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context3.startActivity(intent3);
            // State 2 is COMPONENT_ENABLED_STATE_DISABLED, turning EmptyActivity back off as soon
            // as the start request returns.
            packageManager.setComponentEnabledSetting(componentName, 2, 1);
        }
    }

    SetDefaultClickListener(SetDefaultBrowserDialog owner, CheckBox checkBox) {
        this.owner = owner;
        this.checkBox = checkBox;
    }
}

/*
 * Popup of type 0 that asks the user to make this browser the default for web links. Whether it
 * appears depends on which package resolves a web search URL and on an opt-out flag and timestamp
 * stored under the keys DeclineClickListener and SetDefaultClickListener write. On dismiss or
 * cancel it requests popup type 1 and falls back to base dismiss handling.
 */
package net.telrero.browsermini.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import java.util.Date;

import net.telrero.browsermini.R;
import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.util.Logger;
import net.telrero.browsermini.view.setting.Preference;
import net.telrero.uicomponent.popup.AbstractPopupDialog;
import net.telrero.uicomponent.popup.PopupManager;

public final class SetDefaultBrowserDialog extends AbstractPopupDialog {

    // Shown unless this app already handles web links or the user opted out less than a day ago.
    private static boolean shouldShow(final Context context, final Preference.LongPreference longPreference, final Preference.BooleanPreference booleanPreference) {
        final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.google.com/search?client=YOUR_CLIENT_ID&ie=UTF-8&oe=UTF-8&q="));
        // 65536 is PackageManager.MATCH_DEFAULT_ONLY, so only activities accepting the default
        // category are considered.
        final ResolveInfo resolveActivity = context.getPackageManager().resolveActivity(intent, 65536);

        if (resolveActivity != null) {
            final String packageName = resolveActivity.activityInfo.packageName;
            Logger.log("packageName " + packageName);
            // When this package itself resolves the link, no prompt is needed.
            if (packageName.equals("net.telrero.browsermini")) {
                return false;
            }

            boolean checked = !(boolean) booleanPreference.getValue();

            // 86400000 ms is one day. With the default time of -1 the difference is the current
            // time plus one, far above the limit, so the method returns true. An opt-out stored
            // one hour ago gives 3600000, within the limit, so the method returns false while the
            // flag stays true.
            if (new Date().getTime() - longPreference.getStoredLong() <= 86400000) {
                return checked;
            }

            return true;
        }

        // Having no resolvable handler also counts as a reason to show.
        return true;
    }

    @Override
    protected final boolean shouldShow() {
        return shouldShow(this.manager.getContext(), this.notShowTimePref, this.notShowPref);
    }

    public static boolean shouldShowDialog(final Context context) {
        return shouldShow(context, new Preference.LongPreference("CHECK_NOT_SHOW_PREF_TIME", Long.valueOf(-1L)), new Preference.BooleanPreference("CHECK_NOT_SHOW_PREF", Boolean.valueOf(false)));
    }

    private final Preference.LongPreference notShowTimePref;
    private final Preference.BooleanPreference notShowPref;

    @Override
    protected final Dialog createDialog() {
        final ListenerAlertDialog.ListenerBuilder listenerBuilder = new ListenerAlertDialog.ListenerBuilder(this.manager.getContext());
        final Context context = this.manager.getContext();
        final View view = LayoutInflater.from(context).inflate(R.layout.set_default_view, null, false);
        final CheckBox checkBox = (CheckBox) view.findViewById(R.id.yolo_set_default_browser_checkbox);
        // The box starts from the stored opt-out flag, so leaving it untouched makes the listeners
        // write back the same value.
        checkBox.setChecked((boolean) BrowserApplication.getInstance().getTabManager().getPreference("CHECK_NOT_SHOW_PREF").getValue());
        listenerBuilder.a(view);
        listenerBuilder.a(this.manager.getContext().getString(R.string.set_as_default));
        listenerBuilder.a(cn.pedant.SweetAlert.d_2.b);
        // Both listeners receive the checkbox and read its state only at click time.
        listenerBuilder.a(context.getString(R.string.cancel), cn.pedant.SweetAlert.e.b_2.b, new DeclineClickListener(this, checkBox));
        listenerBuilder.a(context.getString(R.string.ok), cn.pedant.SweetAlert.e.b_2.a, new SetDefaultClickListener(this, checkBox));
        return listenerBuilder.build();
    }

    @Override
    public final int getType() {
        return 0;
    }

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        // Chains to the type 1 popup; base dismiss handling runs only when the manager does not
        // show it.
        if (!this.manager.showPopup(1)) {
            super.onDismiss(dialogInterface);
        }
    }

    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        // Cancel goes through the same chaining and also calls the base onDismiss.
        if (!this.manager.showPopup(1)) {
            super.onDismiss(dialogInterface);
        }
    }

    public SetDefaultBrowserDialog(PopupManager manager) {
        super(manager);
        this.notShowTimePref = new Preference.LongPreference("CHECK_NOT_SHOW_PREF_TIME", Long.valueOf(-1L));
        this.notShowPref = new Preference.BooleanPreference("CHECK_NOT_SHOW_PREF", Boolean.valueOf(false));
    }

}

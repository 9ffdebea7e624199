/*
 * Handles the decline button of SetDefaultBrowserDialog: it stores the checkbox state as the
 * opt-out flag, stamps the opt-out time when the box is checked, and reports an analytics event.
 */
package net.telrero.browsermini.dialog;

import android.widget.CheckBox;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import cn.pedant.SweetAlert.s;

import net.telrero.browsermini.app.BrowserApplication;

final class DeclineClickListener implements s.a_2 {

    final SetDefaultBrowserDialog owner;
    final CheckBox checkBox;

    @Override
    public final void onClick(final s s) {
        BrowserApplication.getInstance().getTabManager().getPreference("CHECK_NOT_SHOW_PREF").setValue(this.checkBox.isChecked());
        if (this.checkBox.isChecked()) {
            // When the box is unchecked the earlier timestamp is left as is; with the flag false,
            // shouldShow returns true whatever the timestamp holds.
            BrowserApplication.getInstance().getTabManager().getLongPreference("CHECK_NOT_SHOW_PREF_TIME").setValue(System.currentTimeMillis());
        }
        Answers.getInstance().logCustom(new CustomEvent("Set Default").putCustomAttribute("Action", "Decline"));
    }

    DeclineClickListener(SetDefaultBrowserDialog owner, CheckBox checkBox) {
        this.owner = owner;
        this.checkBox = checkBox;
    }
}

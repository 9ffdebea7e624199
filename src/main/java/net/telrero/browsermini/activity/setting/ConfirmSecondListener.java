/*
 * Confirm handler for a SweetAlertDialog: it runs AdvancedSettingActivity.clearHistory on the
 * activity passed in at construction, then dismisses the dialog.
 */
package net.telrero.browsermini.activity.setting;

import cn.pedant.SweetAlert.SweetAlertDialog;

final class ConfirmSecondListener implements SweetAlertDialog.OnSweetClickListener {
    final AdvancedSettingActivity activity;

    ConfirmSecondListener(final AdvancedSettingActivity obj) {
        activity = obj;
    }

    @Override
    public final void onClick(final SweetAlertDialog sweetAlertDialog) {
        AdvancedSettingActivity.clearHistory(this.activity);
        sweetAlertDialog.dismiss();
    }
}

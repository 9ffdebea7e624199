/*
 * Confirm handler for a SweetAlertDialog: it runs AdvancedSettingActivity.clearCookies on the
 * activity passed in at construction, then dismisses the dialog.
 */
package net.telrero.browsermini.activity.setting;

import cn.pedant.SweetAlert.SweetAlertDialog;

final class ConfirmThirdListener implements SweetAlertDialog.OnSweetClickListener {
    final AdvancedSettingActivity activity;

    ConfirmThirdListener(final AdvancedSettingActivity obj) {
        activity = obj;
    }

    @Override
    public final void onClick(final SweetAlertDialog sweetAlertDialog) {
        AdvancedSettingActivity.clearCookies(this.activity);
        sweetAlertDialog.dismiss();
    }
}

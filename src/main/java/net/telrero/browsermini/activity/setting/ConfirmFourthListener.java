/*
 * Confirm handler for a SweetAlertDialog: it runs AdvancedSettingActivity.importBookmarks on the
 * activity given at construction, then dismisses the dialog.
 */
package net.telrero.browsermini.activity.setting;

import cn.pedant.SweetAlert.SweetAlertDialog;

final class ConfirmFourthListener implements SweetAlertDialog.OnSweetClickListener {
    final AdvancedSettingActivity activity;

    ConfirmFourthListener(final AdvancedSettingActivity obj) {
        activity = obj;
    }

    @Override
    public final void onClick(final SweetAlertDialog sweetAlertDialog) {
        AdvancedSettingActivity.importBookmarks(this.activity);
        sweetAlertDialog.dismiss();
    }

}

/*
 * Confirm handler for a SweetAlertDialog: it runs AdvancedSettingActivity.clearCache on the
 * activity given at construction and only then dismisses the dialog.
 */
package net.telrero.browsermini.activity.setting;

import cn.pedant.SweetAlert.SweetAlertDialog;

final class ConfirmFirstListener implements SweetAlertDialog.OnSweetClickListener {
    final AdvancedSettingActivity activity;

    ConfirmFirstListener(final AdvancedSettingActivity obj) {
        activity = obj;
    }

    @Override
    public final void onClick(final SweetAlertDialog sweetAlertDialog) {
        AdvancedSettingActivity.clearCache(this.activity);
        sweetAlertDialog.dismiss();
    }
}

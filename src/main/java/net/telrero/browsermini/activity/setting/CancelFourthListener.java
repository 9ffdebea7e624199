/*
 * Cancel handler for a SweetAlertDialog button: it closes the dialog and does nothing else, so no
 * data or setting changes.
 */
package net.telrero.browsermini.activity.setting;

import cn.pedant.SweetAlert.SweetAlertDialog;

final class CancelFourthListener implements SweetAlertDialog.OnSweetClickListener {
    final AdvancedSettingActivity activity;

    CancelFourthListener(final AdvancedSettingActivity obj) {
        activity = obj;
    }

    @Override
    public final void onClick(final SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
    }

}

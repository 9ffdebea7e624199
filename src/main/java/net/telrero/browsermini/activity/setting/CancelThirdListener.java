/*
 * SweetAlertDialog click handler that just dismisses the dialog, leaving everything as it was
 * before the dialog opened.
 */
package net.telrero.browsermini.activity.setting;

import cn.pedant.SweetAlert.SweetAlertDialog;

final class CancelThirdListener implements SweetAlertDialog.OnSweetClickListener {
    final AdvancedSettingActivity activity;

    CancelThirdListener(final AdvancedSettingActivity obj) {
        activity = obj;
    }

    @Override
    public final void onClick(final SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
    }

}

/*
 * Click handler for a dialog's cancel button that dismisses the SweetAlertDialog without running
 * any action or changing any state.
 */
package net.telrero.browsermini.activity.setting;

import cn.pedant.SweetAlert.SweetAlertDialog;

final class CancelSecondListener implements SweetAlertDialog.OnSweetClickListener {
    final AdvancedSettingActivity activity;

    CancelSecondListener(final AdvancedSettingActivity obj) {
        activity = obj;
    }

    @Override
    public final void onClick(final SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
    }
}

/*
 * Click handler for a SweetAlertDialog button that only dismisses the dialog, so choosing it
 * leaves all settings and data unchanged.
 */
package net.telrero.browsermini.activity.setting;

import cn.pedant.SweetAlert.SweetAlertDialog;

final class CancelFirstListener implements SweetAlertDialog.OnSweetClickListener {
    final AdvancedSettingActivity activity;

    CancelFirstListener(final AdvancedSettingActivity obj) {
        activity = obj;
    }

    @Override
    public final void onClick(final SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
    }
}

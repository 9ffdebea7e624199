/*
 * Click handler whose only action is to close the SweetAlertDialog that delivered the click, so
 * choosing this button changes no other state.
 */
package net.telrero.browsermini.activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

final class DismissCancelListener implements SweetAlertDialog.OnSweetClickListener {

    DismissCancelListener(YoloBrowserV2Activity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
    }

    final YoloBrowserV2Activity activity;
}

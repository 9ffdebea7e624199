/*
 * SweetAlertDialog button listener that closes the dialog whose button was clicked and has no
 * other effect, for plain acknowledge or cancel buttons.
 */
package net.telrero.browsermini.activity;

final class DismissListener implements cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener {
    final YoloBrowserV2Activity activity;

    DismissListener(final YoloBrowserV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(cn.pedant.SweetAlert.SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
    }
}

/*
 * Confirm button of a SweetAlertDialog: opens the stored URL in a new tab through the activity's
 * newTab with both flags true, then closes the dialog.
 */
package net.telrero.browsermini.activity;

final class NewTabConfirmListener implements cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener {
    final YoloBrowserV2Activity activity;
    final String url;

    NewTabConfirmListener(final YoloBrowserV2Activity activity, final String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(cn.pedant.SweetAlert.SweetAlertDialog sweetAlertDialog) {
        this.activity.newTab(this.url, true, true);
        sweetAlertDialog.dismiss();
    }
}

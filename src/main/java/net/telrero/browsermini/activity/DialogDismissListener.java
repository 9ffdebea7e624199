/*
 * Click callback for the SweetAlert s type that calls dismiss on the instance it is given and does
 * nothing else.
 */
package net.telrero.browsermini.activity;

final class DialogDismissListener implements cn.pedant.SweetAlert.s.a_2 {
    final YoloBrowserV2Activity activity;

    DialogDismissListener(final YoloBrowserV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final cn.pedant.SweetAlert.s sDialog) {
        sDialog.dismiss();
    }
}

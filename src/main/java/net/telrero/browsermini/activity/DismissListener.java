package net.telrero.browsermini.activity;

/**
 * Handler that only closes the dialog it was invoked on.
 */
final class DismissListener implements cn.pedant.SweetAlert.o.a_2 {
    final YoloBrowserV2Activity activity;

    DismissListener(final YoloBrowserV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(cn.pedant.SweetAlert.o sweetAlertDialog) {
        sweetAlertDialog.dismiss();
    }
}

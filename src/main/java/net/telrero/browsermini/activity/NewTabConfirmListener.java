package net.telrero.browsermini.activity;

/**
 * Opens the stored url in a new tab, then dismisses the dialog.
 */
final class NewTabConfirmListener implements cn.pedant.SweetAlert.o.a_2 {
    final YoloBrowserV2Activity activity;
    final String url;

    NewTabConfirmListener(final YoloBrowserV2Activity activity, final String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void a(cn.pedant.SweetAlert.o sweetAlertDialog) {
        this.activity.newTab(this.url, true, true);
        sweetAlertDialog.dismiss();
    }
}

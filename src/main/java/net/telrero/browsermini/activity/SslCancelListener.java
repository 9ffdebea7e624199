package net.telrero.browsermini.activity;

import android.webkit.SslErrorHandler;

final class SslCancelListener implements cn.pedant.SweetAlert.o.a_2 {
    final YoloBrowserV2Activity activity;
    final SslErrorHandler handler;

    SslCancelListener(final YoloBrowserV2Activity activity, final SslErrorHandler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public final void a(final cn.pedant.SweetAlert.o sweetAlertDialog) {
        // Stops loading the page that had the certificate error.
        this.handler.cancel();
        sweetAlertDialog.dismiss();
    }
}

package net.telrero.browsermini.activity;

import android.webkit.SslErrorHandler;

final class SslProceedListener implements cn.pedant.SweetAlert.o.a_2 {
    final YoloBrowserV2Activity activity;
    final SslErrorHandler handler;

    SslProceedListener(final YoloBrowserV2Activity activity, final SslErrorHandler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public final void a(final cn.pedant.SweetAlert.o sweetAlertDialog) {
        // Continues loading the page despite the certificate error.
        this.handler.proceed();
        sweetAlertDialog.dismiss();
    }
}

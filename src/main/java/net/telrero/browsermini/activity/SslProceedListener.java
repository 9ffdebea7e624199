/*
 * Confirm button of the SSL error dialog: tells the SslErrorHandler to proceed, so the WebView
 * loads the page despite the certificate error, then closes the dialog.
 */
package net.telrero.browsermini.activity;

import android.webkit.SslErrorHandler;

final class SslProceedListener implements cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener {
    final YoloBrowserV2Activity activity;
    final SslErrorHandler handler;

    SslProceedListener(final YoloBrowserV2Activity activity, final SslErrorHandler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public final void onClick(final cn.pedant.SweetAlert.SweetAlertDialog sweetAlertDialog) {
        this.handler.proceed();
        sweetAlertDialog.dismiss();
    }
}

/*
 * Cancel button of the SSL error dialog: tells the WebView's SslErrorHandler to cancel, which
 * stops loading the page with the certificate error, then closes the dialog.
 */
package net.telrero.browsermini.activity;

import android.webkit.SslErrorHandler;

final class SslCancelListener implements cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener {
    final YoloBrowserV2Activity activity;
    final SslErrorHandler handler;

    SslCancelListener(final YoloBrowserV2Activity activity, final SslErrorHandler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public final void onClick(final cn.pedant.SweetAlert.SweetAlertDialog sweetAlertDialog) {
        this.handler.cancel();
        sweetAlertDialog.dismiss();
    }
}

/*
 * Negative button of the HTTP authentication dialog: cancels the WebView's pending authentication
 * request through its HttpAuthHandler. Which button index was pressed is not checked.
 */
package net.telrero.browsermini.activity;

import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;

final class HttpAuthCancelListener implements DialogInterface.OnClickListener {
    final YoloBrowserV2Activity activity;
    final HttpAuthHandler handler;

    HttpAuthCancelListener(final YoloBrowserV2Activity activity, final HttpAuthHandler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.handler.cancel();
    }
}

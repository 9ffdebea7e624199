/*
 * Positive button of the HTTP authentication dialog: sends the typed username and password to the
 * WebView's HttpAuthHandler so the request proceeds with them.
 */
package net.telrero.browsermini.activity;

import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;
import android.widget.EditText;

final class HttpAuthProceedListener implements DialogInterface.OnClickListener {
    final YoloBrowserV2Activity activity;
    final EditText usernameInput;
    final EditText passwordInput;
    final HttpAuthHandler handler;

    HttpAuthProceedListener(final YoloBrowserV2Activity activity, final EditText usernameInput, final EditText passwordInput, final HttpAuthHandler handler) {
        this.activity = activity;
        this.usernameInput = usernameInput;
        this.passwordInput = passwordInput;
        this.handler = handler;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final String string = this.usernameInput.getText().toString();
        // Both fields are trimmed, so surrounding spaces are dropped; a password typed as "  abc "
        // is sent as "abc".
        this.handler.proceed(string.trim(), this.passwordInput.getText().toString().trim());
    }
}

/*
 * Message handler for a FullScreenControlView, bound to the looper of the thread that constructs
 * it, which turns queued messages into changes to the controls' visibility.
 */
package net.telrero.browsermini.view;

import android.os.Handler;
import android.os.Message;

final class FullScreenControlHandler extends Handler {
    final FullScreenControlView view;

    FullScreenControlHandler(FullScreenControlView view) {
        this.view = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // Code 101 hides the controls and 102 shows them; any other code is ignored.
            case 101:
                this.view.hideControls();
                return;
            case 102:
                this.view.showControls();
                return;
            default:
                return;
        }
    }
}

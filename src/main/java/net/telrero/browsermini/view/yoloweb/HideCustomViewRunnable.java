/*
 * Runnable that asks the outer web view's chrome client to leave custom-view mode, and does
 * nothing when no client is set.
 */
package net.telrero.browsermini.view.yoloweb;

final class HideCustomViewRunnable implements Runnable {

    final VideoEnabledWebView.VideoChromeHost holder;

    HideCustomViewRunnable(VideoEnabledWebView.VideoChromeHost holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        if (this.holder.outer.webChromeClient != null) {
            this.holder.outer.webChromeClient.onHideCustomView();
        }
    }
}

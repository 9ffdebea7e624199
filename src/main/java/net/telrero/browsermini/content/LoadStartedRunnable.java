/*
 * Posted to the main thread when a load begins, to tell the loader's listener, if set, that
 * loading started.
 */
package net.telrero.browsermini.content;

final class LoadStartedRunnable implements Runnable {

    final TopSitesLoader loader;

    LoadStartedRunnable(TopSitesLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        if (this.loader.listener != null) {
            this.loader.listener.onLoadStarted();
        }
    }
}

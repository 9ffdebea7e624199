/*
 * Posted to the main thread to hand the loader's sites, read when it runs, to the listener if one
 * is set.
 */
package net.telrero.browsermini.content;

final class LoadResultRunnable implements Runnable {

    final TopSitesLoader loader;

    LoadResultRunnable(TopSitesLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        if (this.loader.listener != null) {
            this.loader.listener.onSitesLoaded(this.loader.sites);
        }
    }
}

/*
 * Receives the finish notice of an AbstractDbLoader for SplashActivity. Its onLoadFinish body is
 * empty, so the notice changes nothing.
 */
package net.telrero.browsermini.activity;

import net.telrero.browsermini.controllerv2.blocking.AbstractDbLoader;

final class SplashDbLoadCallback implements AbstractDbLoader.Callback {
    final SplashActivity activity;

    SplashDbLoadCallback(final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadFinish() {
    }
}

/*
 * Another AbstractDbLoader callback held for SplashActivity. Its onLoadFinish is empty, so a
 * finished load triggers no action through it.
 */
package net.telrero.browsermini.activity;

import net.telrero.browsermini.controllerv2.blocking.AbstractDbLoader;

final class SplashLoadCallback implements AbstractDbLoader.Callback {
    final SplashActivity activity;

    SplashLoadCallback(final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadFinish() {
    }
}

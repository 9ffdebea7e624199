package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob ad listener (Google Mobile Ads SDK). The stand-in ads only ever call
 * {@link #onAdFailedToLoad(int)}.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}

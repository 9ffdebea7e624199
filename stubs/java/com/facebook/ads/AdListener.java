package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network ad listener. The stand-in ads only call
 * {@link #onError(Ad, AdError)}.
 */
public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}

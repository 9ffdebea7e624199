package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob ad request (Google Mobile Ads SDK). It carries nothing; every load made
 * with it fails with {@link #ERROR_CODE_NO_FILL}.
 */
public final class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

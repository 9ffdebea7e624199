package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob banner size (Google Mobile Ads SDK): width and height in dp.
 */
public final class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

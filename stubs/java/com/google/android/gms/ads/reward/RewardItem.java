package com.google.android.gms.ads.reward;

/**
 * Stand-in for the AdMob reward (Google Mobile Ads SDK). The stand-in never grants one.
 */
public interface RewardItem {
}

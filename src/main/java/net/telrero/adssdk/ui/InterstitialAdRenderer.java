package net.telrero.adssdk.ui;

import android.annotation.SuppressLint;
import android.content.Context;

import net.telrero.adssdk.AdsManager;
import net.telrero.adssdk.model.AdsModel;

/**
 * Web view of a rich interstitial. It loads the ad's page when the dialog shows; the page closes
 * the ad through the "yolo" script bridge that InterstitialAdsLoader adds.
 */
public class InterstitialAdRenderer extends AdsWebView<AdsModel.AdsInterstitial> {

    @SuppressLint("SetJavaScriptEnabled")
    public InterstitialAdRenderer(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void onDisplay(AdsManager adsManager, AdsModel.AdsInterstitial adsModel) {
        loadUrl(adsModel.getData().getUrl());
    }
}

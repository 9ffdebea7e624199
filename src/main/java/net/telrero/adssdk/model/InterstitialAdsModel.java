package net.telrero.adssdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Payload of a rich interstitial ad: the page that the full-screen web view shows.
 */
public class InterstitialAdsModel {
    @Expose
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}

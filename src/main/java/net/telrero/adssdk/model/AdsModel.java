/*
 * Gson-mapped ad envelope holding channel, status, zone, format and timestamp fields plus a
 * generic payload. Inner subclasses pin the payload type so Gson knows how to bind it.
 */
package net.telrero.adssdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.telrero.adssdk.NamedValue;

public class AdsModel<T> {
    /**
     * Non-static inner subclass; fixing T lets Gson bind "data" to a concrete payload class.
     */
    public class AdsInterstitial extends AdsModel<InterstitialAdsModel> {
        @Override
        public InterstitialAdsModel getData() {
            return super.getData();
        }
    }

    public class AdsAppPromotion extends AdsModel<AppPromotionData> {
        @Override
        public AppPromotionData getData() {
            return super.getData();
        }
    }

    @SerializedName("channel_id")
    @Expose
    private String channelId;
    private T data;
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("sub_channel_id")
    @Expose
    private String subChannelId;
    @SerializedName("ad_zone")
    @Expose
    private AdZone adZone;
    @SerializedName("ad_format")
    @Expose
    private NamedValue adFormat;
    @SerializedName("time_stamp")
    @Expose
    private Long timeStamp;

    public T getData() {
        return data;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getSubChannelId() {
        return subChannelId;
    }

    public AdZone getAdZone() {
        return adZone;
    }

    public NamedValue getAdFormat() {
        return adFormat;
    }

    /**
     * Returns -1 when the JSON had no "time_stamp", so callers always get a non-null value.
     */
    public Long getTimeStamp() {
        if (timeStamp == null) {
            return -1L;
        }
        return timeStamp;
    }
}

package net.telrero.adssdk.model;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

import net.telrero.adssdk.NamedValue;

/**
 * Common envelope of an ad response. Subclasses fix the type of data.
 */
public class AdsModel<T> {
    /**
     * These are inner classes, so an instance needs an enclosing AdsModel.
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

    @c_2(a = "channel_id")
    @a_2
    private String channelId;
    private T data;
    @c_2(a = "status")
    @a_2
    private Boolean status;
    @c_2(a = "sub_channel_id")
    @a_2
    private String subChannelId;
    @c_2(a = "ad_zone")
    @a_2
    private AdZone adZone;
    @c_2(a = "ad_format")
    @a_2
    private NamedValue adFormat;
    @c_2(a = "time_stamp")
    @a_2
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
     * A missing time stamp reads as -1, so callers can compare without a null check.
     */
    public Long getTimeStamp() {
        if (timeStamp == null) {
            return -1L;
        }
        return timeStamp;
    }
}

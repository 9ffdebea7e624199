package net.telrero.browsermini.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Ad rates per provider, read from the ADMOB_ADS and FACEBOOK_ADS keys. Boxed Float stays null
 * when a key is absent.
 */
public class AdProviderRate {
    @Expose
    @SerializedName("ADMOB_ADS")
    private Float admobRate;
    @Expose
    @SerializedName("FACEBOOK_ADS")
    private Float facebookRate;

    public Float getAdmobRate() {
        return admobRate;
    }

    public void setAdmobRate(Float admobRate) {
        this.admobRate = admobRate;
    }

    public Float getFacebookRate() {
        return facebookRate;
    }

    public void setFacebookRate(Float facebookRate) {
        this.facebookRate = facebookRate;
    }
}

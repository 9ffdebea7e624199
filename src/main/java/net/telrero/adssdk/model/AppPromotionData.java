/*
 * Payload of an app-promotion ad: the promoted apps from JSON key "apps" and a cycle period kept
 * as a raw string.
 */
package net.telrero.adssdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppPromotionData {
    @Expose
    @SerializedName("apps")
    private List<AppPromotion> data;
    @Expose
    @SerializedName("cycle_period")
    private String cyclePeriod;

    public List<AppPromotion> getData() {
        return data;
    }

    public String getCyclePeriod() {
        return cyclePeriod;
    }
}

package net.telrero.adssdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.telrero.adssdk.CampaignRedirectThread;

/**
 * One promoted app of an app_promotion ad. Its tracking url is where the install button starts
 * following redirects.
 */
public class AppPromotion implements CampaignRedirectThread.ICampaign {
    @Expose
    @SerializedName("package_name")
    private String packageName;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("short_description")
    private String shortDescription;
    @Expose
    @SerializedName("app_review")
    private String appReview;
    @Expose
    @SerializedName("rate")
    private float rate;
    @Expose
    @SerializedName("icon")
    private String icon;
    @Expose
    @SerializedName("banner")
    private String banner;
    @Expose
    @SerializedName("tracking_url")
    private String trackingUrl;

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getAppReview() {
        return appReview;
    }

    public float getRate() {
        return rate;
    }

    public String getIcon() {
        return icon;
    }

    public String getBanner() {
        return banner;
    }

    @Override
    public String getTrackingUrl() {
        return trackingUrl;
    }
}

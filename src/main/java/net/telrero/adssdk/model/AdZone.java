package net.telrero.adssdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The zone an ad was served for. Its refresh frame is in seconds: loaders reuse a cached ad that
 * long and ad views reload after it; -1 (or 0) means no reuse and no reload.
 */
public class AdZone {
    @Expose
    @SerializedName("refresh_frame")
    private int refreshFrame;

    public int getRefreshFrame() {
        return refreshFrame;
    }
}

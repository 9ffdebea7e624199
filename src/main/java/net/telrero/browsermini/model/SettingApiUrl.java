package net.telrero.browsermini.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The settings API's answer: a status and the settings under "data".
 */
public class SettingApiUrl {
    @Expose
    @SerializedName("status")
    private boolean status;
    @Expose
    @SerializedName("data")
    private SettingApiUrlData data;

    public boolean isStatus() {
        return status;
    }

    public SettingApiUrlData getData() {
        return data;
    }
}

package net.telrero.browsermini.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SettingApiUrlData {

    /**
     * Boxed Integer, so a missing "gimisdk" key stays null rather than zero.
     */
    @Expose
    @SerializedName("gimisdk")
    private Integer gimisdk;

    /**
     * @return The gimisdk
     */
    public Integer getGimisdk() {
        return gimisdk;
    }

    /**
     * @param gimisdk The gimisdk
     */
    public void setGimisdk(Integer gimisdk) {
        this.gimisdk = gimisdk;
    }
}

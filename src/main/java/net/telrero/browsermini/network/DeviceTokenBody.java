package net.telrero.browsermini.network;

/**
 * Request body carrying the device's push token and device id.
 **/
public final class DeviceTokenBody {

    /**
     * The serialized names fix the JSON keys, so renaming the fields leaves the request body
     * unchanged.
     */
    @com.google.gson.annotations.SerializedName("device_token")
    private String deviceToken;
    @com.google.gson.annotations.SerializedName("device_id")
    private String deviceId;

    public DeviceTokenBody(String token, String android_id) {
        this.deviceToken = token;
        this.deviceId = android_id;
    }

}

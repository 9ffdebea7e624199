package net.telrero.browsermini.util;

import android.content.Context;
import android.content.res.Resources;

import net.telrero.common.util.DeviceIds;

/**
 * The device's id and screen size.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    /**
     * The id that channeling and tracking send as device_id.
     */
    public static String getDeviceId(Context context) {
        return DeviceIds.getDeviceId(context);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}

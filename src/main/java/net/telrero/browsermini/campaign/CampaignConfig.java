/*
 * Static holder of campaign constants: the external storage path, read once when the class loads,
 * a campaign parameter name, the same name followed by '=' as a prefix, and a ratio.
 */
package net.telrero.browsermini.campaign;

import android.os.Environment;

public final class CampaignConfig {
    public static final String externalStorageDir;
    public static String campaignParamPrefix;
    public static String campaignParamName;
    public static float campaignRatio;

    static {
        externalStorageDir = Environment.getExternalStorageDirectory().toString();
        campaignParamPrefix = "yolo_campaign=";
        campaignParamName = "yolo_campaign";
        campaignRatio = 2.7F;
    }
}

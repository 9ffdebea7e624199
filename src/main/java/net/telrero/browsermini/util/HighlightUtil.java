package net.telrero.browsermini.util;

import android.app.Activity;
import android.content.Intent;

import net.telrero.browsermini.activity.IntroActivity;
import net.telrero.browsermini.activity.YoloBrowserV2Activity;
import net.telrero.browsermini.activity.setting.YoloSettingActivity;

/**
 * Opens the app's highlights (the intro walkthrough) and pages from the settings screens.
 */
public final class HighlightUtil {

    private HighlightUtil() {
    }

    /**
     * Opens the url in the browser's current tab; the ".Origin" extra 1 makes the browser load it
     * as it is.
     */
    public static void openUrl(Activity activity, String url) {
        Intent intent = new Intent(activity, YoloBrowserV2Activity.class);
        intent.putExtra("URL", url);
        intent.putExtra(activity.getPackageName() + ".Origin", 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /** First run: the intro; its Start button records that the first run is done. */
    public static void showIntro(YoloBrowserV2Activity activity) {
        activity.startActivity(new Intent(activity, IntroActivity.class));
    }

    /** The "highlights" setting shows the intro again. */
    public static void showHighlight(YoloSettingActivity activity) {
        activity.startActivity(new Intent(activity, IntroActivity.class));
    }
}

package net.telrero.browsermini.util;

import android.app.Activity;

/**
 * Intent helper bound to the activity that starts the intents.
 */
public class IntentUtils {

    private final Activity activity;

    public IntentUtils(Activity activity) {
        this.activity = activity;
    }
}

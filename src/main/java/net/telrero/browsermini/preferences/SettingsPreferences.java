/*
 * Holds the app's private SharedPreferences file "settings" behind a static instance. getInstance
 * returns null until init has run, and each init call replaces the instance.
 */
package net.telrero.browsermini.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public final class SettingsPreferences {

    private static SettingsPreferences INSTANCE;

    private final SharedPreferences preferences;

    public static SettingsPreferences getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        INSTANCE = new SettingsPreferences(context);
    }

    private SettingsPreferences(Context context) {
        this.preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public final SharedPreferences getPreferences() {
        return this.preferences;
    }
}

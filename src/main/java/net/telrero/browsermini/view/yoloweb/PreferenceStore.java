/*
 * Builds an in-memory table of default settings in the constructor, split by value type into four
 * maps keyed by preference name, with each value wrapped in a Preference object. Lookups either go
 * to one typed map or go through getPreference, which searches the boolean, string, int and long
 * maps in that order and returns the first match. An unknown name yields null. No method adds or
 * removes entries after construction, so the set of names is fixed, and repeated lookups of a name
 * return the same Preference object.
 */
package net.telrero.browsermini.view.yoloweb;

import android.os.Environment;

import java.util.HashMap;
import java.util.Map;

import net.telrero.browsermini.view.setting.Preference;

public final class PreferenceStore {
    /**
     * Each key equals the name given to its Preference, because the put helpers use the one
     * argument for both.
     */
    private Map<String, Preference.BooleanPreference> boolSettings;
    private Map<String, Preference.IntPreference> intSettings;
    private Map<String, Preference.LongPreference> longSettings;
    private Map<String, Preference.StringPreference> stringSettings;

    /**
     * Each map is created just before its own put calls. The helpers write through the field, so a
     * put moved above its map's creation would throw NullPointerException.
     */
    public PreferenceStore() {
        this.boolSettings = new HashMap<>();
        putBoolean("AdBlock", true);
        putBoolean("CHECK_NOT_SHOW_PREF", false);
        putBoolean("firtRun", false);
        putBoolean("Secure_Shield", false);
        putBoolean("blockimages", false);
        putBoolean("blockkids", false);
        putBoolean("thirdParty", false);
        putBoolean("cache", false);
        putBoolean("clearCookiesExit", false);
        putBoolean("clearHistoryExit", false);
        putBoolean("colorMode", false);
        putBoolean("cookies", true);
        putBoolean("defaultBookmarks", true);
        putBoolean("fullscreen", false);
        putBoolean("GoogleSearchSuggestions", true);
        putBoolean("hidestatus", false);
        putBoolean("incognitocookies", false);
        putBoolean("invertColors", false);
        putBoolean("java", true);
        putBoolean("location", true);
        putBoolean("memory", true);
        putBoolean("overviewmode", true);
        putBoolean("newwindows", true);
        putBoolean("renderingMode", false);
        putBoolean("restoreclosed", true);
        putBoolean("passwords", true);
        putBoolean("syncHistory", true);
        putBoolean("SystemBrowser", true);
        putBoolean("ChromeBrowser", true);
        putBoolean("textreflow", false);
        putBoolean("darkTheme", false);
        putBoolean("gimiSdk", false);
        putBoolean("wideviewport", true);
        putBoolean("POPULAR_SITES_CARD", true);
        putBoolean("BREAKING_NEWS_CARD", true);
        putBoolean("SMALL_SPONSORED_CARD", true);
        putBoolean("NEWS_SITES_LIST_CARD", true);
        putBoolean("ENTERTAINMENT_SITES_LIST_CARD", true);
        putBoolean("BIG_SPONSORED_CARD", true);
        putBoolean("BUSINESS_NEWS_CARD", true);
        putBoolean("SPORT_NEWS_CARD", true);
        putBoolean("ENTERTAINMENT_NEWS_CARD", true);
        putBoolean("WORLD_NEWS", true);
        putBoolean("FUNNY_NEWS", true);
        putBoolean("VIDEO_NEWS", true);
        putBoolean("SPONSORED_CARD", true);
        this.intSettings = new HashMap<>();
        putInt("agentchoose", 1);
        putInt("enableflash", 0);
        putInt("readingTextSize", 2);
        putInt("search", 0);
        putInt("textsize_scale", 34);
        putInt("urlContent", 2);
        putInt("theme", 0);
        this.longSettings = new HashMap<>();
        putLong("CHECK_NOT_SHOW_PREF_TIME", -1L);
        putLong("Achievement Show Off", 0L);
        putLong("totalRequest", 0L);
        putLong("totalAdBlocked", 0L);
        putLong("totalMalwareBlocked", 0L);
        this.stringSettings = new HashMap<>();
        // This is the platform's standard name for the downloads directory, not a full path.
        putString("download", Environment.DIRECTORY_DOWNLOADS);
        putString("home", "about:home");
        // "memory" also exists as a boolean. getSetting checks booleans first, so this string
        // entry is reachable only through getStringPreference.
        putString("memory", "");
        // The StringPreference for saveUrl is created with a null value, so anything reading it
        // must cope with null.
        putString("saveUrl", null);
        putString("searchurl",
                "https://www.google.com/search?client=yolobrowsermini&ie=UTF-8&oe=UTF-8&q=");
        putString("countryCode", "");
        putString("homeLanguage", "en");
        putString("PARSE_DEVICE_TOKEN", "");
    }

    /**
     * Returns null when no map holds the name, including a null name, since no null key is ever
     * stored.
     */
    public final Preference getPreference(String name) {
        if (hasBooleanSetting(name)) {
            return this.boolSettings.get(name);
        }
        if (hasStringSetting(name)) {
            return this.stringSettings.get(name);
        }
        if (hasIntSetting(name)) {
            return this.intSettings.get(name);
        }
        if (hasLongSetting(name)) {
            return this.longSettings.get(name);
        }
        return null;
    }

    /**
     * Typed lookups ignore the other maps. For example, getBooleanPreference("download") returns
     * null even though "download" exists as a string.
     */
    public final Preference.BooleanPreference getBooleanPreference(String name) {
        if (hasBooleanSetting(name)) {
            return this.boolSettings.get(name);
        }
        return null;
    }

    public final Preference.IntPreference getIntPreference(String name) {
        if (hasIntSetting(name)) {
            return this.intSettings.get(name);
        }
        return null;
    }

    public final Preference.LongPreference getLongPreference(String name) {
        if (hasLongSetting(name)) {
            return this.longSettings.get(name);
        }
        return null;
    }

    public final Preference.StringPreference getStringPreference(String name) {
        if (hasStringSetting(name)) {
            return this.stringSettings.get(name);
        }
        return null;
    }

    private boolean hasBooleanSetting(String name) {
        return this.boolSettings.containsKey(name);
    }

    private boolean hasStringSetting(String name) {
        return this.stringSettings.containsKey(name);
    }

    private boolean hasIntSetting(String name) {
        return this.intSettings.containsKey(name);
    }

    private boolean hasLongSetting(String name) {
        return this.longSettings.containsKey(name);
    }

    /**
     * HashMap.put replaces an earlier entry, so a name registered twice in the same map keeps only
     * its last default.
     */
    private void putBoolean(String name, boolean value) {
        this.boolSettings.put(name, new Preference.BooleanPreference(name, value));
    }

    private void putString(String name, String value) {
        this.stringSettings.put(name, new Preference.StringPreference(name, value));
    }

    private void putInt(String name, int value) {
        this.intSettings.put(name, new Preference.IntPreference(name, value));
    }

    private void putLong(String name, long value) {
        this.longSettings.put(name, new Preference.LongPreference(name, value));
    }
}

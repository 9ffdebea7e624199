package net.telrero.common.booster.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's booster profile: its title, the reward points earned from rewarded videos (the
 * value, kept in preferences) and the number of app processes running at the last refresh (the
 * count).
 */
public final class UserProfile {

    private static final String PREFERENCES = "booster_profile";
    private static final String KEY_REWARDS = "reward_points";

    private final Context context;
    private final String title;
    private int value;
    private int count;

    public UserProfile(Context context, String defaultName) {
        this.context = context;
        this.title = defaultName;
        refresh();
    }

    /** Reads the points again and counts the running processes. */
    public void refresh() {
        value = preferences().getInt(KEY_REWARDS, 0);
        count = ProcessCounter.countProcesses(context);
    }

    /** Adds one reward point for a watched video. */
    public void applyReward() {
        value = preferences().getInt(KEY_REWARDS, 0) + 1;
        preferences().edit().putInt(KEY_REWARDS, value).apply();
    }

    public String getTitle() {
        return title;
    }

    public int getValue() {
        return value;
    }

    public int getCount() {
        return count;
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}

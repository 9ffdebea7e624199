/*
 * One settings row: an id, summary and title resource ids, and the Preference that holds its
 * value, all fixed at construction.
 */
package net.telrero.browsermini.view.setting;

public class SettingItem {
    private SettingGroup.SettingId settingId;
    private int summaryRes;
    private int titleRes;
    /**
     * Raw type, so callers must know which Preference subclass each row carries.
     */
    private Preference preference;

    public SettingItem(SettingGroup.SettingId settingId, int summaryRes, int titleRes, Preference preference) {
        this.settingId = settingId;
        this.summaryRes = summaryRes;
        this.titleRes = titleRes;
        this.preference = preference;
    }

    public final Preference getPreference() {
        return preference;
    }

    public final SettingGroup.SettingId getSettingId() {
        return settingId;
    }

    public final int getTitleRes() {
        return titleRes;
    }
}

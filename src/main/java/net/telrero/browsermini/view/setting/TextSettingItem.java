/*
 * Settings row that shows a string value, which can be replaced after construction.
 */
package net.telrero.browsermini.view.setting;

public final class TextSettingItem extends SettingItem {

    private String value;

    public TextSettingItem(SettingGroup.SettingId settingId,
                           int titleRes, String value,
                           Preference preference) {
        // Passes -1 as the summary resource; the displayed text comes from value.
        super(settingId, -1, titleRes, preference);
        this.value = value;
    }
    public final String getValue(){
        return this.value;
    }
    public final void setValue(String value){
        this.value = value;
    }
}

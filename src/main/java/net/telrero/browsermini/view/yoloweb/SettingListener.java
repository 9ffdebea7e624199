/*
 * Contract for receiving typed setting values by key, where getSettingKeys names the keys a
 * dispatcher should deliver to the implementer.
 */
package net.telrero.browsermini.view.yoloweb;

import java.util.List;

public interface SettingListener {
    void applyBooleanSetting(String key, final Boolean value);

    void applyLongSetting(String key, final Long value);

    void applyIntegerSetting(String key, final Integer value);

    void applyStringSetting(String key, final String value);

    List<String> getSettingKeys();
}

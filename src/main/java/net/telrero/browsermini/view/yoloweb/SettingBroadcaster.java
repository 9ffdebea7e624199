/*
 * Fans setting values out to registered SettingListener objects, and each one gets only the keys
 * in its getSettingKeys list. Registering a listener looks up each of its keys in the
 * PreferenceStore, makes this broadcaster that preference's listener, and pushes the current value
 * straight away. Later changes that a preference reports come back through the same apply methods.
 */
package net.telrero.browsermini.view.yoloweb;

import java.util.ArrayList;
import java.util.List;

import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.view.setting.Preference;

@SuppressWarnings("unused")
public final class SettingBroadcaster implements SettingListener{

    /**
     * The order of registration is the order of dispatch, and addListener keeps each listener in
     * this list at most once.
     */
    private List<SettingListener> listeners = new ArrayList<>();
    private final PreferenceStore settingStore;
    public SettingBroadcaster() {
        // The store is taken from the application's tab manager when the broadcaster is built.
        settingStore = BrowserApplication.getInstance().getTabManager();
    }

    public final void addListener(SettingListener listener) {
        // Removing before adding keeps one entry per listener, and a listener that is added again
        // moves to the end.
        listeners.remove(listener);
        listeners.add(listener);
        for(String key:listener.getSettingKeys()) {
            Preference preference=settingStore.getPreference(key);
            // The value goes out through the broadcast methods, so every registered listener with
            // this key gets it, not only the new one; for example, adding a second listener with
            // "java" sends that value to the first one again. A preference of none of the four
            // types is bound but sends no value.
            preference.setListener(this);
            if (preference instanceof Preference.BooleanPreference) {
                applyBooleanSetting(key, ((Preference.BooleanPreference)preference).getValue());
            } else if (preference instanceof Preference.StringPreference) {
                applyStringSetting(key, ((Preference.StringPreference)preference).getValue());
            } else if (preference instanceof Preference.IntPreference) {
                applyIntegerSetting(key, ((Preference.IntPreference)preference).getValue());
            } else if (preference instanceof Preference.LongPreference) {
                applyLongSetting(key, ((Preference.LongPreference)preference).getValue());
            }
        }
    }

    public final void removeListener(SettingListener listener) {
        listeners.remove(listener);
    }

    @Override
    public final void applyBooleanSetting(String key, Boolean value) {
        // Each apply method makes one pass over the list and calls only the listeners whose key
        // list contains the key; if none match, nothing happens.
        for (SettingListener listener:listeners) {
            if (listener.getSettingKeys().contains(key)) {
                listener.applyBooleanSetting(key, value);
            }
        }
    }

    @Override
    public final void applyLongSetting(String key, Long value) {
        for (SettingListener listener:listeners) {
            if (listener.getSettingKeys().contains(key)) {
                listener.applyLongSetting(key, value);
            }
        }
    }

    @Override
    public final void applyIntegerSetting(String key, Integer value) {
        for (SettingListener listener:listeners) {
            if (listener.getSettingKeys().contains(key)) {
                listener.applyIntegerSetting(key, value);
            }
        }

    }

    @Override
    public final void applyStringSetting(String key, String value) {
        for (SettingListener listener:listeners) {
            if (listener.getSettingKeys().contains(key)) {
                listener.applyStringSetting(key, value);
            }
        }
    }

    @Override
    public final List<String> getSettingKeys() {
        return null;
    }

    public final void clearListeners() {
        listeners.clear();
    }
}

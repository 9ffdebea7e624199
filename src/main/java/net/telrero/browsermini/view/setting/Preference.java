/*
 * Typed settings that read and write one key each in the shared preferences store from
 * SettingsPreferences, with a subclass for each of boolean, int, long and string values. getValue
 * asks the subclass's readValue for the stored value (or the default when the key is absent) and
 * caches it in value. setValue caches first and then calls writeValue, which commits the new value
 * synchronously and then passes it to the listener if one is set. The listener is optional and can
 * be attached at any time with setListener.
 */
package net.telrero.browsermini.view.setting;

import net.telrero.browsermini.preferences.SettingsPreferences;
import net.telrero.browsermini.view.yoloweb.SettingListener;

public abstract class Preference<T> {

    /**
     * Last value seen by getValue or setValue, null until one of them runs.
     */
    protected T value;
    protected SettingListener listener;
    private String key;
    private T defaultValue;

    public Preference(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final T getValue() {
        // Reads from storage on every call, so changes made elsewhere to the same key show up here
        // and refresh the cache.
        value = readValue();
        return value;
    }

    public final void setValue(T value) {
        // Cached before writing, so the listener fires only after both the cache and the store
        // hold the new value.
        this.value = value;
        writeValue(value);

    }

    public final void setListener(SettingListener listener) {
        this.listener = listener;
    }

    /**
     * Compares the last cached value with the default by equality.
     */
    public boolean isDefault() {
        return value == null ? defaultValue == null : value.equals(defaultValue);
    }

    /**
     * Must return the stored value for getKey(), falling back to getDefaultValue() when the key is
     * missing.
     */
    protected abstract T readValue();

    /**
     * Must persist the value under getKey() and then notify listener when it is not null.
     */
    protected abstract void writeValue(T value);

    public final T getDefaultValue() {
        return defaultValue;
    }

    public final String getKey() {
        return key;
    }

    public static final class BooleanPreference extends Preference<Boolean> {

        public BooleanPreference(String key, Boolean defaultValue) {
            super(key, defaultValue);
        }

        @Override
        public final Boolean readValue() {
            // The default is unboxed for getBoolean, so a null default fails here.
            return SettingsPreferences.getInstance().getPreferences().getBoolean(getKey(), getDefaultValue());
        }

        @Override
        public final void writeValue(Boolean value) {
            SettingsPreferences.getInstance().getPreferences().edit()
                    .putBoolean(getKey(), value).commit();
            if (listener != null) {
                listener.applyBooleanSetting(getKey(), value);
            }
        }

        @Override
        public final boolean isDefault() {
            return getValue();
        }

        public final void toggle() {
            // Negates the cached field, not a fresh read, so getValue or setValue must have run
            // first to fill it; for example, a cached true stores and reports false.
            setValue(!value);
        }
    }

    public static final class IntPreference extends Preference<Integer> {

        public IntPreference(String key, Integer defaultValue) {
            super(key, defaultValue);
        }

        @Override
        public final Integer readValue() {
            return SettingsPreferences.getInstance().getPreferences().getInt(getKey(), getDefaultValue());
        }

        @Override
        public final void writeValue(Integer value) {
            SettingsPreferences.getInstance().getPreferences().edit()
                    .putInt(getKey(), value).commit();
            if (listener != null) {
                listener.applyIntegerSetting(getKey(), value);
            }
        }

    }

    public static final class LongPreference extends Preference<Long> {

        public LongPreference(String key, Long defaultValue) {
            super(key, defaultValue);

        }

        @Override
        public final Long readValue() {
            // Same read as getStoredLong, which callers can also use directly.
            return getStoredLong();
        }

        @Override
        public final void writeValue(Long value) {
            SettingsPreferences.getInstance().getPreferences().edit()
                    .putLong(getKey(), value).commit();
            if (listener != null) {
                listener.applyLongSetting(getKey(), value);
            }
        }

        public final Long getStoredLong() {
            return SettingsPreferences.getInstance().getPreferences().getLong(getKey(), getDefaultValue());
        }

    }

    public static final class StringPreference extends Preference<String> {

        public StringPreference(String key, String defaultValue) {
            super(key, defaultValue);
        }

        @Override
        public final String readValue() {
            return SettingsPreferences.getInstance().getPreferences().getString(getKey(), getDefaultValue());
        }

        @Override
        public final void writeValue(String value) {
            SettingsPreferences.getInstance().getPreferences().edit()
                    .putString(getKey(), value).commit();
            if (listener != null) {
                listener.applyStringSetting(getKey(), value);
            }
        }
    }

}

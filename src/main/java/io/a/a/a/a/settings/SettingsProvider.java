package io.a.a.a.a.settings;

public interface SettingsProvider {

  SettingsData getSettings();

  SettingsData getSettings(CachePolicy policy);
}

package io.a.a.a.a.settings;

/**
 * The settings last loaded in this process.
 */
final class SettingsCacheStore {

  private volatile SettingsData settings;

  SettingsData get() {
    return settings;
  }

  void put(SettingsData settings) {
    this.settings = settings;
  }
}

package io.a.a.a.a.settings;

import org.json.JSONObject;

/**
 * Settings as the server sent them, and until when they may be served from the cache.
 */
public final class SettingsData {

  /** How long settings stay fresh when the server names no cache_duration (seconds). */
  static final int DEFAULT_CACHE_DURATION = 3600;

  public final JSONObject json;
  public final long expiresAtMillis;

  SettingsData(JSONObject json, long expiresAtMillis) {
    this.json = json;
    this.expiresAtMillis = expiresAtMillis;
  }

  static SettingsData fetched(JSONObject json, long now) {
    return new SettingsData(json, now + json.optInt("cache_duration", DEFAULT_CACHE_DURATION) * 1000L);
  }

  boolean isExpired(long now) {
    return now >= expiresAtMillis;
  }
}

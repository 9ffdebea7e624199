package io.a.a.a.a.settings;

import io.appkit.sdk.core.Kit;
import io.appkit.sdk.core.services.common.TimeSource;

import org.json.JSONObject;

/**
 * Serves the settings from memory or the cache file while they are fresh, and asks the server
 * otherwise, keeping what it answers.
 */
final class SettingsController implements SettingsProvider {

  private final Kit kit;
  private final AppSettingsInfo info;
  private final TimeSource timeSource;
  private final SettingsCacheStore cacheStore;
  private final CachedSettingsFetcher fetcher;
  private final SettingsRequest request;

  SettingsController(Kit kit, AppSettingsInfo info, TimeSource timeSource, SettingsCacheStore cacheStore,
                     CachedSettingsFetcher fetcher, SettingsRequest request) {
    this.kit = kit;
    this.info = info;
    this.timeSource = timeSource;
    this.cacheStore = cacheStore;
    this.fetcher = fetcher;
    this.request = request;
  }

  @Override
  public SettingsData getSettings() {
    return getSettings(CachePolicy.USE_CACHE);
  }

  @Override
  public SettingsData getSettings(CachePolicy policy) {
    long now = timeSource.currentTimeMillis();
    if (policy != CachePolicy.SKIP_CACHE_LOOKUP) {
      SettingsData cached = cacheStore.get();
      if (cached == null) {
        cached = fetcher.read();
        cacheStore.put(cached);
      }
      if (cached != null && !cached.isExpired(now)) {
        return cached;
      }
    }
    JSONObject json = request.invoke(info);
    if (json == null) {
      return null;
    }
    SettingsData fresh = SettingsData.fetched(json, now);
    cacheStore.put(fresh);
    fetcher.write(fresh);
    return fresh;
  }
}

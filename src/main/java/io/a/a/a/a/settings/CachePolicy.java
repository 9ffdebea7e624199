package io.a.a.a.a.settings;

/**
 * Whether a settings lookup may answer from the cache.
 */
public enum CachePolicy {
  USE_CACHE,
  SKIP_CACHE_LOOKUP
}

/*
 * Keeps one process-wide settings holder. initialize builds a single SettingsController from app
 * and device identifiers, a GET request to a per-app settings URL, a cache store and a fetcher.
 * loadCachedSettings and loadSettingsFromNetwork ask that controller for settings and publish the
 * result through an AtomicReference and a one-shot latch. Readers either take the current value
 * with a fallback through getSettingOr, or block in awaitSettings until the first load finishes.
 * initialize must run before either load method, because both call the controller it creates.
 */
package io.a.a.a.a.settings;

import android.content.Context;

import io.appkit.sdk.core.AppKit;
import io.appkit.sdk.core.Kit;
import io.appkit.sdk.core.services.common.AppKeyResolver;
import io.appkit.sdk.core.services.common.CommonUtils;
import io.appkit.sdk.core.services.common.IdProvider;
import io.appkit.sdk.core.services.common.InstallChannel;
import io.appkit.sdk.core.services.common.TimeSource;
import io.appkit.sdk.core.services.network.HttpRequestFactory;

import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public final class SettingsManager {
  /**
   * Holds the settings from the latest load, which can be null after a failed load; it is read
   * without taking the object lock.
   */
  private final AtomicReference<SettingsData> settingsRef;
  /**
   * The count of 1 means the first storeSettings call releases every waiting thread, even if it
   * stores null; later countDown calls have no effect.
   */
  private final CountDownLatch settingsLatch;
  private SettingsProvider settingsController;
  /**
   * Makes initialize run its body once; later calls return this instance and ignore their
   * arguments.
   */
  private boolean initialized;

  /**
   * The holder class is initialized on the first call, so the instance is created lazily and the
   * JVM makes that creation thread-safe.
   */
  public static SettingsManager getInstance() {
    return InstanceHolder.INSTANCE;
  }

  private SettingsManager() {
    settingsRef = new AtomicReference<>();
    settingsLatch = new CountDownLatch(1);
    initialized = false;
  }

  public final synchronized SettingsManager initialize(final Kit kit,
                                                       final IdProvider appInfo,
                                                       final HttpRequestFactory settingsCallback,
                                                       final String currentTimestamp,
                                                       final String versionName,
                                                       final String nameContext) {
    if (!initialized) {
      if (settingsController == null) {
        Context context = kit.getContext();
        String appId = appInfo.getAppId();
        new AppKeyResolver();
        String appKey = AppKeyResolver.resolve(context);
        String installSource = appInfo.getInstallSource();
        TimeSource timeSource = new TimeSource();
        SettingsCacheStore cacheStore = new SettingsCacheStore();
        CachedSettingsFetcher fetcher = new CachedSettingsFetcher(kit);
        String iconHash = CommonUtils.getIconHash(context);
        // Using a fixed locale keeps the formatted URL independent of the device locale; the app
        // id fills the single placeholder.
        String settingsUrl = String.format(Locale.US, "https://settings.crashlytics.com/spi/v2/platforms/android/apps/%s/settings", appId);
        DefaultSettingsRequest request = new DefaultSettingsRequest(kit, nameContext, settingsUrl, settingsCallback);
        String osVersion = IdProvider.getOsVersion();
        String osBuild = IdProvider.getOsBuild();
        String deviceModel = IdProvider.getDeviceModel();
        String deviceId = appInfo.getDeviceId();
        String installationId = appInfo.getInstallationId();
        String hardwareId = appInfo.getHardwareId();
        // The build id is hashed as a one-element array, so the request carries the hash and not
        // the raw id.
        String buildHash = CommonUtils.hashValues(new String[]{CommonUtils.getBuildId(context)});
        InstallChannel channel = InstallChannel.fromSource(installSource);
        int channelId = channel.getId();
        AppSettingsInfo info = new AppSettingsInfo(appKey, osVersion, osBuild, deviceModel, deviceId, installationId, hardwareId, buildHash, versionName, currentTimestamp, channelId, iconHash);
        this.settingsController = new SettingsController(kit, info, timeSource, cacheStore, fetcher, request);
      }

      this.initialized = true;
    }

    return this;
  }

  /**
   * Never blocks. It returns the fallback while nothing has been stored, or after a load stored
   * null. For example, getSettingOr(reader, 0) gives 0 before the first load.
   */
  public final <T> T getSettingOr(SettingsManager.SettingsReader<T> reader, T zeroOrPlaceholder) {
    SettingsData sd = this.settingsRef.get();
    return sd != null ? reader.read(sd) : zeroOrPlaceholder;
  }

  /**
   * Waits for the first storeSettings call and then returns whatever was stored, which may be
   * null; it also returns null if the wait is interrupted.
   */
  public final SettingsData awaitSettings() {
    try {
      this.settingsLatch.await();
      return this.settingsRef.get();
    } catch (InterruptedException e) {
      AppKit.getLogger();
      return null;
    }
  }

  /**
   * Uses the controller's default lookup. A null result still overwrites the previous value and
   * opens the latch, and the method returns false in that case.
   */
  public final synchronized boolean loadCachedSettings() {
    SettingsData settings = this.settingsController.getSettings();
    this.storeSettings(settings);
    return settings != null;
  }

  /**
   * Forces a fresh fetch by passing SKIP_CACHE_LOOKUP; otherwise it behaves like
   * loadCachedSettings.
   */
  public final synchronized boolean loadSettingsFromNetwork() {
    SettingsData settings = this.settingsController.getSettings(CachePolicy.SKIP_CACHE_LOOKUP);
    this.storeSettings(settings);
    if (settings == null) {
      AppKit.getLogger();
    }

    return settings != null;
  }

  /**
   * The value is set before the latch opens, so a thread released from awaitSettings reads the new
   * settings and not a stale one.
   */
  private void storeSettings(SettingsData settingsData) {
    this.settingsRef.set(settingsData);
    this.settingsLatch.countDown();
  }

  /**
   * Lets callers pull one typed value out of SettingsData, used by getSettingOr only when settings
   * exist.
   */
  public interface SettingsReader<T> {
    T read(SettingsData settings);
  }

  static final class InstanceHolder {
    private static final SettingsManager INSTANCE = new SettingsManager();
  }
}

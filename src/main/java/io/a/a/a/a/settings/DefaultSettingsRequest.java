/*
 * A settings request fixed to HTTP GET; it passes the kit, name context, URL and request factory
 * to SettingsRequest unchanged.
 */
package io.a.a.a.a.settings;

import io.appkit.sdk.core.Kit;
import io.appkit.sdk.core.services.network.HttpMethod;
import io.appkit.sdk.core.services.network.HttpRequestFactory;

public final class DefaultSettingsRequest extends SettingsRequest {
  public DefaultSettingsRequest(Kit kit,
                                String nameContext,
                                String settingsCategoryUrl,
                                HttpRequestFactory apiKey) {
    super(kit, nameContext, settingsCategoryUrl, apiKey, HttpMethod.GET);
  }
}

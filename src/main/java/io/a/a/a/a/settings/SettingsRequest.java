package io.a.a.a.a.settings;

import io.appkit.sdk.core.Kit;
import io.appkit.sdk.core.services.network.HttpMethod;
import io.appkit.sdk.core.services.network.HttpRequestFactory;

import net.telrero.common.config.ServerHost;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Asks the settings server for the app's settings.
 */
public abstract class SettingsRequest {

  protected final Kit kit;
  protected final String nameContext;
  protected final String url;
  protected final HttpRequestFactory requestFactory;
  protected final HttpMethod method;

  public SettingsRequest(Kit kit, String nameContext, String url, HttpRequestFactory requestFactory, HttpMethod method) {
    this.kit = kit;
    this.nameContext = nameContext;
    this.url = url;
    this.requestFactory = requestFactory;
    this.method = method;
  }

  /**
   * Returns the settings as sent by the server, or null when it can't be reached, answers with an
   * error or sends no JSON object.
   */
  public JSONObject invoke(AppSettingsInfo info) {
    HttpURLConnection connection = null;
    try {
      String query = "build_version=" + encode(info.buildVersion)
          + "&display_version=" + encode(info.displayVersion)
          + "&instance=" + encode(info.instanceId)
          + "&source=" + info.source
          + "&device_model=" + encode(info.deviceModel)
          + "&os_version=" + encode(info.osVersion)
          + "&icon_hash=" + encode(info.iconHash);
      connection = (HttpURLConnection) new URL(ServerHost.resolve(url) + "?" + query).openConnection();
      connection.setRequestMethod(method.name());
      connection.setRequestProperty("User-Agent", nameContext);
      connection.setRequestProperty("Accept", "application/json");
      connection.setConnectTimeout(10000);
      connection.setReadTimeout(10000);
      if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
        return null;
      }
      return new JSONObject(read(connection.getInputStream()));
    } catch (IOException | JSONException e) {
      return null;
    } finally {
      if (connection != null) {
        connection.disconnect();
      }
    }
  }

  private static String encode(String value) throws UnsupportedEncodingException {
    return value == null ? "" : URLEncoder.encode(value, "UTF-8");
  }

  private static String read(InputStream in) throws IOException {
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      for (int n; (n = in.read(buffer)) > 0; ) {
        out.write(buffer, 0, n);
      }
      return out.toString("UTF-8");
    } finally {
      in.close();
    }
  }
}

package io.a.a.a.a.settings;

import io.appkit.sdk.core.Kit;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Keeps the last settings in a file of the app, so they outlive the process.
 */
final class CachedSettingsFetcher {

  private final File file;

  CachedSettingsFetcher(Kit kit) {
    this.file = new File(kit.getContext().getFilesDir(), "io.a.a.a.settings.json");
  }

  SettingsData read() {
    if (!file.exists()) {
      return null;
    }
    try (FileInputStream in = new FileInputStream(file)) {
      byte[] bytes = new byte[(int) file.length()];
      int read = 0;
      for (int n; read < bytes.length && (n = in.read(bytes, read, bytes.length - read)) > 0; ) {
        read += n;
      }
      JSONObject stored = new JSONObject(new String(bytes, 0, read, StandardCharsets.UTF_8));
      return new SettingsData(stored.getJSONObject("settings"), stored.getLong("expires_at"));
    } catch (IOException | JSONException e) {
      return null;
    }
  }

  void write(SettingsData settings) {
    try (FileOutputStream out = new FileOutputStream(file)) {
      JSONObject stored = new JSONObject().put("expires_at", settings.expiresAtMillis).put("settings", settings.json);
      out.write(stored.toString().getBytes(StandardCharsets.UTF_8));
    } catch (IOException | JSONException e) {
      file.delete();
    }
  }
}

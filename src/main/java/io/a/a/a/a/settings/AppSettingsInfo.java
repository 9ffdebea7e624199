package io.a.a.a.a.settings;

/**
 * What the settings request tells the server about this app and device.
 */
public final class AppSettingsInfo {

  public final String apiKey;
  public final String osVersion;
  public final String osBuild;
  public final String deviceModel;
  public final String deviceId;
  public final String installationId;
  public final String hardwareId;
  public final String instanceId;
  public final String displayVersion;
  public final String buildVersion;
  public final int source;
  public final String iconHash;

  public AppSettingsInfo(String apiKey, String osVersion, String osBuild, String deviceModel, String deviceId,
                         String installationId, String hardwareId, String instanceId, String displayVersion,
                         String buildVersion, int source, String iconHash) {
    this.apiKey = apiKey;
    this.osVersion = osVersion;
    this.osBuild = osBuild;
    this.deviceModel = deviceModel;
    this.deviceId = deviceId;
    this.installationId = installationId;
    this.hardwareId = hardwareId;
    this.instanceId = instanceId;
    this.displayVersion = displayVersion;
    this.buildVersion = buildVersion;
    this.source = source;
    this.iconHash = iconHash;
  }
}

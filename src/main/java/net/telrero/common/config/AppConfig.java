package net.telrero.common.config;

/**
 * Device, app and channel values that ChannelManager collects and the SDKs send with their
 * requests.
 */
public final class AppConfig {

	public String channelId;

	public String subChannelId;

	public String refId;

	public String deviceId;

	public String model;

	public String brand;

	public String osBrand;

	public String osVersion;

	public String osRelease;

	public String androidRelease;

	public String release;

	public String codename;

	public String packageName;

	public String productId;

	public String versionName;

	public String versionLabel;

	public String appVersion;

	public String clientVersion;

	public String screenResolution;

	public String resolution;

	public String locale;

	public String source;

	public String medium;

	public String campaign;

	public String content;

	public String term;

	public String utmSource;

	public String utmMedium;

	public String utmCampaign;

	public String utmContent;

	public String utmTerm;
}

/*
 * Process-wide singleton that gathers app and device details into an AppConfig and settles the
 * channel attribution. The constructor fills device fields, then runs FetchConfigTask on a
 * one-thread executor. That task waits and calls resolveChannelInfo, which takes channel data from
 * the yolo.properties asset or a built-in default, copies it into AppConfig and sets ready.
 * Callers may arrive before that: getDeviceInfo resolves on the spot, while getChannelInfo builds
 * an uncached value. saveChannelInfo writes the preferences file that ChannelConfigReceiver
 * checks.
 */
package net.telrero.common.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import net.telrero.common.util.DeviceIds;
import net.telrero.common.util.IoUtils;

import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

public class ChannelManager {

	/**
	 * Shared with ChannelConfigReceiver, which reads the ids from this file to decide whether to
	 * save.
	 */
	static final String NAME_OF_PREFERENCES = "Union_SDK_Preferences";

	static final String PREFERENCES_KEY_UTM_SOURCE = "utm_source";

	static final String PREFERENCES_KEY_UTM_MEDIUM = "utm_medium";

	static final String PREFERENCES_KEY_UTM_TERM = "utm_term";

	static final String PREFERENCES_KEY_UTM_CONTENT = "utm_content";

	static final String PREFERENCES_KEY_UTM_CAMPAIGN = "utm_campaign";

	static final String PREFERENCES_KEY_CHANNEL_ID = "channel_id";

	static final String PREFERENCES_KEY_SUB_CHANNEL_ID = "sub_channel_id";

	private final Context context;

	/**
	 * volatile so the double-checked read in getInstance never sees a half-built manager.
	 */
	private volatile static ChannelManager instance;

	private final AppConfig deviceInfo;

	private final Object lock = new Object();

	/**
	 * Set by resolveChannelInfo and again by FetchConfigTask.onPostExecute; read by getChannelInfo
	 * once ready is true.
	 */
	final AtomicReference<ChannelInfo> channelInfo;

	/**
	 * Only ever set to true, by resolveChannelInfo or FetchConfigTask; once set, channelInfo is
	 * treated as final.
	 */
	volatile boolean ready;

	private final Executor executor = Executors.newFixedThreadPool(1);

	/**
	 * The context is used only on the first call; later calls return the same manager whatever
	 * context they pass.
	 */
	public static ChannelManager getInstance(Context context) {
		if (instance == null) {
			synchronized (ChannelManager.class) {
				if (instance == null) {
					instance = new ChannelManager(context);
				}
			}
		}
		return instance;
	}

	private ChannelManager(Context context) {
		// Keeps the application context so the long-lived singleton holds no Activity.
		this.context = context.getApplicationContext();
		this.deviceInfo = new AppConfig();
		this.channelInfo = new AtomicReference<ChannelInfo>();
		// An exception at any step leaves that field and every later one unset, and the background
		// task is still scheduled.
		try {
			String packageName = this.context.getPackageName();
			PackageInfo packageInfo = this.context.getPackageManager()
					.getPackageInfo(packageName, PackageManager.GET_META_DATA);
			this.deviceInfo.packageName = packageName;
			this.deviceInfo.versionName = packageInfo.versionName;
			this.deviceInfo.versionLabel = packageInfo.versionName;
			this.deviceInfo.osRelease = Build.VERSION.RELEASE;
			this.deviceInfo.brand = Build.BRAND;
			this.deviceInfo.model = Build.MODEL;
			this.deviceInfo.androidRelease = Build.VERSION.RELEASE;
			this.deviceInfo.codename = Build.VERSION.CODENAME;
			this.deviceInfo.deviceId = DeviceIds.getDeviceId(this.context);
			Display display = ((WindowManager) this.context
					.getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay();
			DisplayMetrics metrics = new DisplayMetrics();
			display.getMetrics(metrics);
			this.deviceInfo.screenResolution = metrics.widthPixels + "x"
					+ metrics.heightPixels;
			// The request builders read these names.
			this.deviceInfo.productId = packageName;
			// Both names get versionName through chained assignment; osVersion and release below
			// work the same way.
			this.deviceInfo.appVersion = this.deviceInfo.clientVersion = packageInfo.versionName;
			this.deviceInfo.osBrand = Build.BRAND;
			this.deviceInfo.osVersion = this.deviceInfo.release = Build.VERSION.RELEASE;
			this.deviceInfo.resolution = this.deviceInfo.screenResolution;
			this.deviceInfo.locale = Locale.getDefault().toString();
		} catch (Exception ignored) {
		}

		FetchConfigTask task = new FetchConfigTask(this);
		// Runs on this manager's own executor, so resolution happens off the calling thread after
		// the task's delay.
		task.executeOnExecutor(executor, new Void[0]);
	}

	/**
	 * A missing asset or load failure leaves Properties empty, giving null; as in
	 * ChannelInfo.parse, both ids must be non-empty.
	 */
	private ChannelInfo readAssetChannelInfo() {
		Properties properties = new Properties();
		InputStream inputStream = null;
		try {
			inputStream = this.context.getAssets().open("yolo.properties");
			properties.load(inputStream);
		} catch (Exception ignored) {
		} finally {
			IoUtils.closeQuietly(inputStream);
		}

		String channelId = properties
				.getProperty(ChannelManager.PREFERENCES_KEY_CHANNEL_ID);
		String subChannelId = properties
				.getProperty(ChannelManager.PREFERENCES_KEY_SUB_CHANNEL_ID);
		ChannelInfo channelInfo = null;
		if (channelId != null && !channelId.isEmpty() && subChannelId != null
				&& !subChannelId.isEmpty()) {
			channelInfo = new ChannelInfo();
			channelInfo.campaign = properties
					.getProperty(ChannelManager.PREFERENCES_KEY_UTM_CAMPAIGN);
			channelInfo.content = properties
					.getProperty(ChannelManager.PREFERENCES_KEY_UTM_CONTENT);
			channelInfo.medium = properties
					.getProperty(ChannelManager.PREFERENCES_KEY_UTM_MEDIUM);
			channelInfo.source = properties
					.getProperty(ChannelManager.PREFERENCES_KEY_UTM_SOURCE);
			channelInfo.term = properties
					.getProperty(ChannelManager.PREFERENCES_KEY_UTM_TERM);
			channelInfo.channelId = properties
					.getProperty(ChannelManager.PREFERENCES_KEY_CHANNEL_ID);
			channelInfo.subChannelId = properties
					.getProperty(ChannelManager.PREFERENCES_KEY_SUB_CHANNEL_ID);
		}
		return channelInfo;
	}

	private ChannelInfo defaultChannelInfo() {
		ChannelInfo channelInfo = new ChannelInfo();
		channelInfo.channelId = "yolo";
		String packageName = this.context.getPackageName();
		// For a package named com.example.app the sub-channel is "app"; a name with no dot gives
		// lastIndexOf -1, so the whole name is used.
		channelInfo.subChannelId = packageName.substring(packageName
				.lastIndexOf('.') + 1);
		channelInfo.source = "yolo";
		channelInfo.medium = "yolo";
		channelInfo.term = "";
		channelInfo.content = "";
		channelInfo.campaign = "";
		return channelInfo;
	}

	public final AppConfig getDeviceInfo() {
		// Forces resolution first, so the channel fields are filled; this may wait on lock while
		// the task is resolving.
		resolveChannelInfo();
		return this.deviceInfo;
	}

	/**
	 * Double-checked under lock: only the caller that actually resolves gets the ChannelInfo back,
	 * and later callers get null.
	 */
	final ChannelInfo resolveChannelInfo() {
		ChannelInfo channelInfo = null;
		if (!ready) {
			synchronized (this.lock) {
				if (!ready) {
					channelInfo = readAssetChannelInfo();

					if (channelInfo == null) {
						channelInfo = defaultChannelInfo();
					}
					this.deviceInfo.channelId = channelInfo.channelId;
					this.deviceInfo.subChannelId = channelInfo.subChannelId;
					this.deviceInfo.source = channelInfo.source;
					this.deviceInfo.campaign = channelInfo.campaign;
					this.deviceInfo.content = channelInfo.content;
					this.deviceInfo.term = channelInfo.term;
					this.deviceInfo.medium = channelInfo.medium;
					this.deviceInfo.utmSource = channelInfo.source;
					this.deviceInfo.utmCampaign = channelInfo.campaign;
					this.deviceInfo.utmContent = channelInfo.content;
					this.deviceInfo.utmTerm = channelInfo.term;
					this.deviceInfo.utmMedium = channelInfo.medium;
					// Storing the value before the volatile ready write means any thread that sees
					// ready true also sees channelInfo.
					this.channelInfo.set(channelInfo);
					ready = true;
				}
			}
		}
		return channelInfo;
	}

	final void saveChannelInfo(ChannelInfo channelInfo) {
		SharedPreferences preferences = context.getSharedPreferences(
				ChannelManager.NAME_OF_PREFERENCES, Context.MODE_PRIVATE);
		// apply updates the in-memory preferences at once and writes to disk asynchronously.
		preferences
				.edit()
				.putString(PREFERENCES_KEY_CHANNEL_ID, channelInfo.channelId)
				.putString(PREFERENCES_KEY_SUB_CHANNEL_ID,
						channelInfo.subChannelId)
				.putString(PREFERENCES_KEY_UTM_SOURCE, channelInfo.source)
				.putString(PREFERENCES_KEY_UTM_MEDIUM, channelInfo.medium)
				.putString(PREFERENCES_KEY_UTM_CAMPAIGN, channelInfo.campaign)
				.putString(PREFERENCES_KEY_UTM_TERM, channelInfo.term)
				.putString(PREFERENCES_KEY_UTM_CONTENT, channelInfo.content)
				.apply();
	}

	public final ChannelInfo getChannelInfo() {
		ChannelInfo channelInfo;
		if (ready) {
			channelInfo = this.channelInfo.get();
		} else {
			// Before resolution each call rereads the asset and builds a fresh value without
			// storing it or setting ready.
			channelInfo = readAssetChannelInfo();
			if (channelInfo == null) {
				channelInfo = defaultChannelInfo();
			}
		}
		return channelInfo;
	}
}

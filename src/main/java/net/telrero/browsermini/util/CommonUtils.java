/*
 * Static helpers for a browser app: they build and launch intents for email, text sharing and
 * store pages, convert dp to pixels, format byte counts, pull a host out of a URL, check installed
 * packages, read the app's version name, close streams and test URLs against a fixed list of
 * video-related domains. The methods share no state and can be called in any order. Most of them
 * catch failures and fall back to a default (false, "", "en" or the input) rather than throw.
 */
package net.telrero.browsermini.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.io.Closeable;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;

import net.telrero.browsermini.R;

public final class CommonUtils {

	/**
	 * The cc recipient is added only when non-null. The message/rfc822 type asks the system for
	 * apps that handle email messages.
	 */
	public static Intent createEmailIntent(String receiver, String subject, String emailBody, String cc) {

		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{receiver});
		emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody);
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		if (cc != null) {
			emailIntent.putExtra(Intent.EXTRA_CC, new String[]{cc});
		}
		emailIntent.setType("message/rfc822");

		return emailIntent;
	}

	public static void showToast(Context context, String text) {
		
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		toast.show();

	}

	/**
	 * Multiplies by the system display density and adds 0.5 so the cast rounds to the nearest
	 * pixel; e.g. density 2.75 and 10dp give 27.5 + 0.5, cast to 28.
	 */
	public static int dpToPx(int dp) {
		DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
		int px = (int) (displayMetrics.density * dp + 0.5f);
		return px;
	}

	/**
	 * The input must be non-null, since startsWith is called on it before any check.
	 */
	public static String getHostFromUrl(String originalUrl) {
		boolean isSecure = originalUrl.startsWith("https://");
		int endOfHost = originalUrl.indexOf('/', 8);
		if (endOfHost != -1) originalUrl = originalUrl.substring(0, endOfHost);

		URI uri = null;
		try {
			uri = new URI(originalUrl);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}

		String host = null;
		if (uri != null) {
			host = uri.getHost();
		}

		if (host != null && !host.isEmpty()) {
			return isSecure ? "https://" + host : host.startsWith("www.") ? host.substring(4) : host;
		} else {
			// When parsing fails or yields no host, the truncated string is returned, not the
			// original input.
			return originalUrl;
		}
	}

	/**
	 * Each call creates a new FileDownloadThread, keeps no reference to it and calls start.
	 */
	public static void startBackgroundTask(Context context, String url, String fileName) {
		FileDownloadThread dlTask = new FileDownloadThread(url, fileName, context);
		dlTask.start();
	}

	/**
	 * The uri parameter is used as a package name; a NameNotFoundException means the package is
	 * not installed.
	 */
	public static boolean isPackageInstalled(Context context, String uri) {
		boolean installApp;
		PackageManager pm = context.getPackageManager();
		try {
			pm.getPackageInfo(uri, PackageManager.GET_META_DATA);
			installApp = true;
		} catch (PackageManager.NameNotFoundException e) {

			installApp = false;
		}
		return installApp;
	}

	public static boolean openInPlayStoreApp(Context context, String url) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setClassName("com.android.vending", "com.google.android.finsky.activities.MainActivity");
			intent.setData(Uri.parse(url.replace("https://", "market://")));
			context.startActivity(intent);
			return true;
		} catch (Exception e) {
		}
		return false;
	}

	public static boolean openPlayStoreLink(Context context, String url) {
		try {
			if (url.startsWith("https://play.google.com") || url.startsWith("http://play.google.com") || url.startsWith("market://")) {
				Intent intent = new Intent(Intent.ACTION_VIEW, 
						Uri.parse(url.replace("market://details", "https://play.google.com/store/apps/details")
						.replace("market://search", "http://play.google.com/store/search")))
						.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Compares the country's display name, shown in the default locale's language, against each
	 * available locale and returns the first match's language. It falls back to "en".
	 */
	public static String getLanguageCodeForCountry(String country) {

		try {

			Locale[] locales = Locale.getAvailableLocales();

			for (Locale locale : locales) {
				if (locale.getDisplayCountry().equals(country)) {

					return locale.getLanguage();
				}
			}
		} catch (Exception e) {

		}

		return "en";
	}

	/**
	 * The thresholds are strict, so exactly 1024 bytes prints "1024B" while 1536 prints "1.50KB".
	 * String.format uses the default locale, so the decimal mark may be a comma.
	 */
	public static String formatFileSize(long bytes) {

		if (bytes > 1024 * 1024 * 1024) {

			float gigs = bytes / (1024f * 1024f * 1024f);

			return String.format("%.2fGB", gigs);

		} else if (bytes > 1024 * 1024) {


			float megs = bytes / (1024f * 1024f);

			return String.format("%.2fMB", megs);

		} else if (bytes > 1024) {

			float kilos = bytes / 1024f;

			return String.format("%.2fKB", kilos);

		} else {

			return String.format("%dB", bytes);
		}
	}

	public static void shareText(Context context, String url, String title, String message) {

		if (!url.startsWith("file://")) {
			
			Intent share = new Intent(android.content.Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_SUBJECT, title);
			share.putExtra(Intent.EXTRA_TEXT, message);
			context.startActivity(Intent.createChooser(share, context.getResources().getString(R.string.dialog_title_share)));
		}
	}

	public static String getAppVersionName(Context context) {
		
		PackageManager manager = context.getPackageManager();
		String packageName = context.getPackageName();
		// The result stays "" when the package lookup fails.
		String versionName = "";
		try {
			versionName = manager.getPackageInfo(packageName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * A null argument is ignored, and any exception thrown by close is printed instead of being
	 * propagated.
	 */
	public static void closeQuietly(Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static boolean isYoutubeUrl(String url) {

		boolean isYoutube = false;
		
		try {
			
			// A null url throws here, and the catch turns that into false.
			String u = url.toString().toLowerCase();
			
			// This is plain substring matching anywhere in the URL, query included. "youtube.co"
			// already covers every "youtube.com" match.
			if (
					(u.indexOf("youtube.co") >= 0) || 
					(u.indexOf("youtube.com") >= 0) || 
					(u.indexOf("googleusercontent.com") >= 0) || 
					(u.indexOf("gstatic.com") >= 0) || 
					(u.indexOf("apis.google.com") >= 0) || 
					(u.indexOf("ytimg.com") >= 0) || 
					(u.indexOf("youtube-nocookie.com") >= 0) || 
					(u.indexOf("googlevideo.com") >= 0) ) {
				
				isYoutube = true;
			}
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
		return isYoutube;
	}

}

package net.telrero.browsermini.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Links that belong to the app store: recognising them and handing them to the store app or to
 * the system browser.
 */
public final class LinkHelper {

    private static final String PLAY_STORE_PACKAGE = "com.android.vending";

    private LinkHelper() {
    }

    public static boolean isPlayStoreLink(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.toLowerCase();
        return lower.startsWith("market://") || lower.startsWith("https://play.google.com/store")
                || lower.startsWith("http://play.google.com/store");
    }

    /** A link that an installed app, the store, opens rather than a tab. */
    public static boolean isAppLink(String url) {
        return isPlayStoreLink(url);
    }

    public static boolean isPlayStoreInstalled(Context context) {
        return CommonUtils.isPackageInstalled(context, PLAY_STORE_PACKAGE);
    }

    public static boolean canOpenExternally(Context context) {
        return isPlayStoreInstalled(context);
    }

    public static boolean openInPlayStore(Context context, String url) {
        return CommonUtils.openInPlayStoreApp(context, url);
    }

    public static boolean openExternally(Context context, String url) {
        return openInPlayStore(context, url);
    }

    /** Opens the link with the system's VIEW intent; store links go to their web page. */
    public static boolean openInBrowser(Context context, String url) {
        try {
            String webUrl = url.replace("market://details", "https://play.google.com/store/apps/details")
                    .replace("market://search", "https://play.google.com/store/search");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl))
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger.logError("openInBrowser " + e);
            return false;
        }
    }
}

package net.telrero.browsermini.util;

import android.content.Context;

/**
 * Opens an app's store listing: in the store app when it is installed, otherwise on the store's
 * web page.
 */
public final class AppMarketLauncher {

    private AppMarketLauncher() {
    }

    /**
     * @param packageOrUrl a package name or a store link
     */
    public static void openMarket(Context context, String packageOrUrl) {
        String url = LinkHelper.isPlayStoreLink(packageOrUrl)
                ? packageOrUrl : "market://details?id=" + packageOrUrl;
        if (!LinkHelper.isPlayStoreInstalled(context) || !LinkHelper.openInPlayStore(context, url)) {
            LinkHelper.openInBrowser(context, url);
        }
    }
}

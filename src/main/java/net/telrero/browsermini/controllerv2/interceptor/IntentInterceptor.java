/*
 * Hands non-web links off to other apps during navigation: shouldOverrideUrl picks a branch by URL
 * prefix for mailto, tel, Play Store links and intent: URIs, starts an activity, and returns true
 * only when that start got through. Interception is never claimed: handleUrl and
 * handleUrlOnIntercept return false and getResouceResponse returns null, so the controller
 * consults this class only for navigation overrides. Exceptions are swallowed and leave the result
 * false, so the controller goes on to the next interceptor.
 */
package net.telrero.browsermini.controllerv2.interceptor;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.net.URISyntaxException;

import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.controllerv2.TabEntity;
import net.telrero.browsermini.util.CommonUtils;
import net.telrero.browsermini.util.LinkHelper;
import net.telrero.browsermini.util.Logger;

public class IntentInterceptor implements RequestInterceptor {
    /**
     * Used to start activities for mailto, tel and intent: URIs; the Play Store branch uses the
     * application instance instead.
     */
    private Context context;

    public IntentInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public boolean handleUrl(String url, TabEntity tab) {
        return false;
    }

    @Override
    public boolean handleUrlOnIntercept(String s) {
        return false;
    }

    @Override public boolean shouldOverrideUrl(TabEntity tab, WebView view, String url) {
        boolean result = false;
        // Null or empty URLs skip every branch and return false.
        if (!TextUtils.isEmpty(url)) {

            // Prefix checks lower-case the URL, so "MAILTO:" also matches; the intent: check in
            // resolveIntent does not lower-case it.
            if (url.toLowerCase().startsWith("mailto:")) {
                Logger.log("mailto " + url);
                try {
                    MailTo mailTo = MailTo.parse(url);
                    Intent intent = CommonUtils.createEmailIntent(mailTo.getTo(), mailTo.getSubject(), mailTo.getBody(),
                            mailTo.getCc());
                    context.startActivity(intent);
                    result = true;
                } catch (Exception e) {

                }

            } else if (url.toLowerCase().startsWith("tel:")) {
                Logger.log("tel " + url);
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(url));
                    // NEW_TASK lets the start work when context is not an Activity; e.g. "tel:555"
                    // opens the dialer with that number filled in.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    result = true;
                } catch (Exception e) {

                }
            } else if (LinkHelper.isPlayStoreLink(url)) {
                try {
                    if (LinkHelper.isPlayStoreInstalled(BrowserApplication.getInstance())) {
                        LinkHelper.openInPlayStore(BrowserApplication.getInstance(),url);
                    }else{
                        LinkHelper.openInBrowser(BrowserApplication.getInstance(),url);
                    }
                    // Counts as handled whichever way the link was opened.
                    result = true;
                } catch (Exception e) {

                }
            } else {
                result = resolveIntent(url);
            }
        }

        return result;
    }

    private boolean resolveIntent(String uri) {
        boolean result = false;
        // Non-intent: URLs, such as plain http links, fall through and return false.
        if (uri.startsWith("intent:")) {
            Intent intent = null;
            try {
                intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
                Logger.log("intent " + intent);
                if (intent == null) {
                    return false;
                }
            } catch (URISyntaxException e) {
                Logger.log("ex " + e);
                return false;
            }

            // only let activities that accept browsable intents handle it
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing the explicit component and selector taken from the URI forces normal
            // resolution, so the BROWSABLE category added above applies.
            intent.setComponent(null);
            // setSelector is available from API 15
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                intent.setSelector(null);
            }

            try {
                context.startActivity(intent);
                result = true;
            } catch (ActivityNotFoundException e) {
            }
        }
        return result;
    }

	@Override
	public WebResourceResponse getResouceResponse(String s) {
		return null;
	}
}

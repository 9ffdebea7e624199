/*
 * Decides whether a WebView navigation should be taken away from the WebView, and turns typed
 * input into a loadable URL. handleUrl leaves empty input and valid web URLs to the WebView unless
 * the blocking controller flags the URL. Mailto links open an email intent, and any other string
 * is parsed as an intent URI and handed to another app. shouldOverrideUrl short-circuits the home
 * marker and runs handleUrl with the block flag off. The static overrideQuery and handleForUrl
 * work on plain strings and need no instance.
 */
package net.telrero.browsermini.controllerv2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.MailTo;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.SearchEvent;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;

import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.util.IntentUtils;
import net.telrero.browsermini.util.Logger;
import net.telrero.browsermini.util.SearchEngines;
import net.telrero.browsermini.util.CommonUtils;
import net.telrero.browsermini.view.setting.Preference;

import org.apache.commons.validator.routines.UrlValidator;

public class SchemaManager {
    /**
     * Internal home marker: shouldOverrideUrl returns true for it, overrideQuery passes it through
     * untouched and handleForUrl accepts it.
     */
    public static final String HOME = "yolo:home";
    /**
     * A default UrlValidator accepts only http, https and ftp, so custom schemes such as market:
     * or intent: fail it and reach the intent branch.
     */
    private final UrlValidator urlValidator;
    private Context context;
    private TabHost tabHost;
    private final IntentUtils mIntentUtils;

    public SchemaManager(TabHost tabHost){
        this.tabHost = tabHost;
        context = tabHost.getContext();
        // Requires the TabHost's context to be an Activity, or construction throws
        // ClassCastException.
        mIntentUtils = new IntentUtils((Activity) context);
        urlValidator = new UrlValidator();
    }


    /**
     * With the block check on, a valid URL that the blocking controller flags returns true.
     */
    public boolean handleUrl(TabEntity tabController, WebView view, String url) {
        return handleUrl(tabController,view,url,true);
    }



    public boolean handleUrl(TabEntity tabController, WebView view, String url, boolean needCheckBlockSite) {
        Logger.log("urlValidator.isValid(url) " + urlValidator.isValid(url) + " url " + url);
        // The result starts as the flag, and only a valid URL that is blocked keeps that value;
        // shouldOverrideUrl passes false, so valid URLs always return false there.
        boolean rs = needCheckBlockSite;
        if (TextUtils.isEmpty(url)) {
            rs = false;
        } else if (urlValidator.isValid(url)) {
            // a blocked site returns the passed flag, any other valid url is left to the WebView
            if (!BrowserApplication.getInstance().getBlockingSiteController().shouldBlock(url,tabController)) {
                rs = false;
            }
        } else {
            // Lowercasing first lets MAILTO: match as well.
            if(url.toLowerCase().startsWith("mailto:")){
                MailTo mailTo = MailTo.parse(url);
                Intent i = CommonUtils.createEmailIntent(mailTo.getTo(),mailTo.getSubject(),mailTo.getBody(),mailTo.getCc());
                context.startActivity(i);
                view.reload();
                rs = true;
            }else{
                // Any other invalid string is treated as an intent URI, returning true only if an
                // activity was started.
                rs = resolveIntent(url);
            }
        }
        return rs;
    }

    public boolean shouldOverrideUrl(TabEntity tabController, WebView view, String url) {
        Logger.log("urlValidator.isValid(url) " + urlValidator.isValid(url) + " url " + url);
        if (HOME.equals(url)) {
            return true;
        }
       return handleUrl(tabController, view, url,false);
    }


    /**
     * Intent.parseUri with URI_INTENT_SCHEME reads intent: URIs into their action, package and
     * extras, and turns other URIs into a VIEW intent on that URI. It returns false on a syntax
     * error, a null intent or a missing handler.
     */
    private boolean resolveIntent(String url) {
        boolean rs = true;
        Intent intent;
        try {
            intent = Intent.parseUri(url,
                    Intent.URI_INTENT_SCHEME);
            Logger.log("intent " + intent);
            if (intent == null) {
                return false;
            }
        } catch (URISyntaxException ex) {
            Logger.log("ex " + ex);
            return false;
        }


        // only let browsable activities handle the intent, without an explicit target
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        // setSelector exists only from API 15, hence the version guard.
        if (Build.VERSION.SDK_INT >= 15) {
            intent.setSelector(null);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
           rs = false;
        }
        return rs;
    }

    public static String overrideQuery(String inputUrl) {
        String rs;
        if (inputUrl.equals(HOME)) {
            rs = HOME;
        } else {
            rs = inputUrl.trim();
            if (rs.startsWith("www.")) {
                rs = "http://" + rs;
            } else if (rs.startsWith("ftp.")) {
                rs = "ftp://" + rs;
            }
            boolean ipAddress = TextUtils.isDigitsOnly(rs.replace(".",""))
                    && rs.replace(".","").length()>=4
                    && rs.contains(".");
            boolean dotSign = rs.contains(".");
            boolean aboutPage = rs.contains("about:");
            boolean protocol = rs.startsWith("ftp://")
                    || rs.startsWith("http://")
                    || rs.startsWith("file://")
                    || rs.startsWith("https://")
                    || ipAddress;
            // Goes to search when the text has a space or has no dot, unless it contains about:;
            // "foo bar.com" is therefore searched although it has a dot.
            boolean hasSpaceAndNoDot = (rs.contains(" ") || !dotSign) && !aboutPage;
            if (ipAddress && (!rs.startsWith("http://") || !rs.startsWith("https://"))) {
                rs = "http://" + rs;
            }
            if ((hasSpaceAndNoDot)) {
                try {
                    // URLEncoder turns spaces into '+', so "cats and dogs" becomes cats+and+dogs,
                    // which is also what is logged as the search event. UTF-8 is always supported,
                    // so the catch does not fire in practice.
                    rs = URLEncoder.encode(rs, "UTF-8");
                    Answers.getInstance().logSearch(new SearchEvent().putQuery(rs));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The search URL prefix comes from the "search" preference held by the
                // application's tab manager.
                rs = SearchEngines.getSearchUrl((Preference.IntPreference) BrowserApplication.getInstance().getTabManager().getPreference("search")) +
                        rs;
            } else if (!protocol) {
                rs = "http://" + rs;
            }

        }
        return rs;
    }

    /**
     * True only for the home marker and one fixed store address, compared exactly; null or empty
     * input gives false.
     */
    public static boolean handleForUrl(String url) {
        boolean rs = false;
        if (!TextUtils.isEmpty(url)) {
            if (url.equals(SchemaManager.HOME)) {
                rs = true;
            } else if(url.equals("http://api.store.example/common/webstore/store")){
                rs = true;
            }

        }
        return rs;
    }
}

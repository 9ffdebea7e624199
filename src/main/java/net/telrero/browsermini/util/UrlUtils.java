package net.telrero.browsermini.util;

import android.text.TextUtils;

import java.net.URL;
import java.util.regex.Pattern;

/**
 * Url utility class.
 */
public final class UrlUtils {

    /**
     * URL protocol scheme.
     * Matches: group(1) = (http|https|file)://, (inline|data|about|javascript): or user info, group(2) = rest
     */
    private static final Pattern URL_SCHEME_PATTERN = Pattern.compile(
            "(?i)((?:http|https|file)://|(?:inline|data|about|javascript):|(?:.*:.*@))(.*)"
    );

    /**
     * HTTP URL.
     * Matches: group(1) = the part after http:// without a trailing slash
     */
    private static final Pattern HTTP_URL_PATTERN = Pattern.compile("^http://(.*?)/?$");

    /**
     * Returns url's domain name or empty string if it can't be parsed.
     * If the url has no host, the url itself is returned.
     */
    public static String getDomainName(String urlString) {
        String domain = "";
        if (TextUtils.isEmpty(urlString)) {
            return domain;
        }

        if (!urlString.startsWith("http") && !urlString.startsWith("https")) {
            urlString = "http://" + urlString;
        }

        URL url = null;

        try {
            url = new URL(urlString);

        } catch (Exception ex) {
            ex.printStackTrace();

            return domain;
        }

        try {
            String host = url.getHost();
            if (!TextUtils.isEmpty(host)) {
                if (host.startsWith("m.")) {
                    host = host.replaceFirst("m.", "");
                }

                if (host.startsWith("mobile.")) {
                    host = host.replaceFirst("mobile.", "");
                }

                if (host.startsWith("www.")) host = host.replaceFirst("www.", "");

                urlString = host.toLowerCase();
            }

            return urlString;

        } catch (Exception e) {
          
        }

        return domain;
    }

    public static String getDomainInitial(String domain) {

        Logger.log("domain " + domain);


        if (TextUtils.isEmpty(domain)) {

            return "";
        }

        // Lowercasing first means the "m." and "mobile." checks ignore case; e.g. "m.Example.com"
        // yields "E".
        domain = domain.toLowerCase();

        if (domain.startsWith("m.")) {


            domain = domain.replaceFirst("m.", "");

            Logger.log("domain " + domain);

        }

        if (domain.startsWith("mobile.")) {
            domain = domain.replaceFirst("mobile.", "");

            Logger.log("domain " + domain);
        }

        String preview = domain.substring(0, 1);

        String finalPreview = preview.toUpperCase();

        Logger.log("return preview " + finalPreview);

        return finalPreview;
    }




}

/*
 * Downloads the Play Store details page for one package name in the background with jsoup and
 * reads the text of the first element whose itemprop is softwareVersion. doInBackground takes the
 * package name as the first array element. onPostExecute forwards the text to the listener only
 * when it is non-empty. A network failure, or a page without that element, yields null, so the
 * listener is not called.
 */
package net.telrero.update.sdk;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.IOException;

import net.telrero.common.config.ServerHost;
import net.telrero.uicomponent.logging.Logger;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public final class VersionFetchTask extends AsyncTask {
    private final VersionFetchListener listener;

    @Override
    protected final Object doInBackground(Object[] arguments) {
        // The raw AsyncTask hands its varargs over as Object[]; the cast needs execute to be given
        // a String[], as PlayStoreUpdateChecker does, or it throws ClassCastException.
        return fetchVersion((String[]) arguments);
    }

    @Override
    protected final void onPostExecute(Object argObject) {
        super.onPostExecute((String) argObject);
        if (!TextUtils.isEmpty((String) argObject)) {
            listener.onVersionFetched((String) argObject);
        }
    }

    public VersionFetchTask(VersionFetchListener listener) {
        this.listener = listener;
    }

    private static String fetchVersion(String... packageName) {
        String newVersion = null;
        try {
            // hl=en requests the English page, and the 30-second timeout bounds both connecting
            // and reading.
            final Document elements = Jsoup.connect(ServerHost.resolve("https://play.google.com/store/apps/details?id=" + packageName[0] + "&hl=en"))
                    .timeout(30000)
                    .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                    .referrer("http://www.google.com")
                    .get();
            final Element first = elements.select("div[itemprop=softwareVersion]").first();
            // 页面里没有版本节点时返回 null
            if (first != null) {
                newVersion = first.ownText();
            }
            Logger.log("newVersion " + newVersion);
            return newVersion;
        } catch (IOException e) {
            // IOException covers connection failures, timeouts and error statuses; newVersion is
            // still null in that case.
            e.printStackTrace();
        }
        return newVersion;
    }


    public interface VersionFetchListener {
        void onVersionFetched(String version);
    }
}

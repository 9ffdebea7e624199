package net.telrero.browsermini.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Follows a link's redirects off the main thread, sending the given user agent, then opens the
 * address it ends on (a store listing) from the main thread.
 */
public final class FileDownloadThread extends Thread {

    private final String url;
    private final String userAgent;
    private final Context context;

    public FileDownloadThread(String url, String userAgent, Context context) {
        this.url = url;
        this.userAgent = userAgent;
        this.context = context;
    }

    @Override
    public final void run() {
        final String finalUrl = resolve(url);
        Logger.log("final url " + finalUrl);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                CommonUtils.openPlayStoreLink(context, finalUrl);
            }
        });
    }

    /**
     * Only http(s) addresses are fetched; any other scheme (market://) or a failed hop ends the
     * chain at the address reached so far.
     */
    private String resolve(String current) {
        int hops = 0;
        while (!TextUtils.isEmpty(current) && current.startsWith("http") && hops++ < 20) {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(current).openConnection();
                if (userAgent != null) {
                    conn.setRequestProperty("User-Agent", userAgent);
                }
                conn.setInstanceFollowRedirects(false);
                String next = conn.getHeaderField("Location");
                conn.disconnect();
                if (TextUtils.isEmpty(next)) {
                    return current;
                }
                current = next;
            } catch (IOException e) {
                Logger.logError("redirect failed: " + e);
                return current;
            }
        }
        return current;
    }
}

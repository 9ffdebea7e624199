/*
 * Loads the favicon for the stored URL synchronously through Picasso and takes its palette's
 * dominant color. It then writes a PopularSite keyed by the URL's domain through SiteStore.
 * Nothing runs when the context has already been collected. Any failure in download, color
 * extraction or saving is printed and dropped. Because Picasso's get() blocks until the image
 * arrives, run must execute off the main thread.
 */
package net.telrero.browsermini.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.graphics.Palette;

import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.Date;

import net.telrero.browsermini.database.daomaster.PopularSite;
import net.telrero.browsermini.util.Logger;
import net.telrero.browsermini.util.SiteStore;
import net.telrero.browsermini.util.UrlUtils;
import net.telrero.common.config.ServerHost;

/**
 * Fetches a site's favicon from the favicon service and derives a color from it. The domain
 * is saved as a popular site with one view.
 */
public final class FaviconFetchRunnable implements Runnable {

    private String url;
    private WeakReference<Context> contextRef;

    public FaviconFetchRunnable(String url, Context context) {
        this.url = url;
        this.contextRef = new WeakReference(context);
    }

    @Override
    public final void run() {
        if (this.contextRef.get() != null) {
            try {
                // The whole page URL, not just its domain, is appended as the query value. The
                // resulting address passes through ServerHost.resolve before loading.
                String faviconUrl = ServerHost.resolve("https://www.google.com/s2/favicons?domain_url=" + this.url);
                Bitmap bitmap = Picasso.with(this.contextRef.get()).load(faviconUrl).get();
                Logger.log("bitmap " + bitmap);
                if (bitmap != null) {
                    // Color.GRAY is used when the palette finds no dominant swatch.
                    int color = Palette.from(bitmap).generate().getDominantColor(Color.GRAY);
                    String domain = UrlUtils.getDomainName(this.url);
                    PopularSite siteToSave = new PopularSite();
                    // URL and label both become the bare domain, so pages of one site map to the
                    // same entry. The icon link is cleared, and the derived color is stored
                    // instead.
                    siteToSave.setUrl(domain);
                    siteToSave.setLabel(domain);
                    siteToSave.setViewCount(1);
                    siteToSave.setIconLink(null);
                    siteToSave.setColor(color);
                    siteToSave.setVisitedTime(new Date());
                    SiteStore.save(siteToSave);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

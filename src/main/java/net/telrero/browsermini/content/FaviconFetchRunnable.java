package net.telrero.browsermini.content;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.b.ac;

import java.lang.ref.WeakReference;
import java.util.Date;

import net.telrero.browsermini.database.daomaster.PopularSite;
import net.telrero.browsermini.util.Logger;
import net.telrero.browsermini.util.SiteStore;
import net.telrero.browsermini.util.UrlUtils;

/**
 * Fetches a site's favicon from Google's favicon service and derives a color from it. The domain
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
        // If the context has been collected, nothing is fetched or saved.
        if (this.contextRef.get() != null) {
            try {
                String faviconUrl = "https://www.google.com/s2/favicons?domain_url=" + this.url;
                Bitmap bitmap = ac.a(this.contextRef.get()).a(faviconUrl).b();
                Logger.log((Object) ("bitmap " + bitmap));
                if (bitmap != null) {
                    int color = android.support.v7.c.d_2.a(bitmap).a().a();
                    String domain = UrlUtils.getDomainName(this.url);
                    PopularSite siteToSave = new PopularSite();
                    // The domain, not the full URL, is stored as both URL and label.
                    siteToSave.setUrl(domain);
                    siteToSave.setLabel(domain);
                    siteToSave.setViewCount(1);
                    siteToSave.setIconLink(null);
                    siteToSave.setColor(color);
                    siteToSave.setVisitedTime(new Date());
                    SiteStore.save(siteToSave);
                }
            } catch (Exception e) {
                // Any failure is printed and dropped, and nothing is saved.
                e.printStackTrace();
            }
        }
    }
}

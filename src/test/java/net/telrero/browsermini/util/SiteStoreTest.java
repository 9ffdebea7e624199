package net.telrero.browsermini.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;

import java.util.Date;
import java.util.List;

import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.controllerv2.feed.FeedDataLoader;
import net.telrero.browsermini.database.daomaster.PopularSite;
import net.telrero.browsermini.database.daomaster.Site;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Popular sites learnt from visits and sites a page adds to the speed dial.
 */
@RunWith(RobolectricTestRunner.class)
public class SiteStoreTest {

    /** What FaviconFetchRunnable saves for each visited page. */
    private static PopularSite visit(String domain, int color) {
        PopularSite site = new PopularSite();
        site.setUrl(domain);
        site.setLabel(domain);
        site.setViewCount(1);
        site.setColor(color);
        site.setVisitedTime(new Date());
        return site;
    }

    @Test
    public void visitsAddUpAndThePopularCardListsTheMostVisitedFirst() {
        SiteStore.save(visit("mail.example", 1));
        SiteStore.save(visit("news.example", 2));
        SiteStore.save(visit("news.example", 3));

        BrowserApplication app = BrowserApplication.getInstance();
        List<PopularSite> top = new FeedDataLoader.PopularSiteLoader(
                app.getSharedPreferences("feed", Context.MODE_PRIVATE), new Gson()).sync(false);
        assertEquals(2, top.size());
        assertEquals("news.example", top.get(0).getUrl());
        assertEquals(Integer.valueOf(2), top.get(0).getViewCount());
        assertEquals(Integer.valueOf(3), top.get(0).getColor());

        // A tile that saves the color it picked does not count as a visit.
        top.get(1).setColor(9);
        SiteStore.save(top.get(1));
        app.getDaoSession().clear();
        PopularSite mail = app.getDaoSession().getPopularSiteDao().load("mail.example");
        assertEquals(Integer.valueOf(1), mail.getViewCount());
        assertEquals(Integer.valueOf(9), mail.getColor());
    }

    @Test
    public void aSpeedDialSiteIsAddedOnceAfterTheStoredOnes() {
        Site first = new Site("a1");
        first.setUrl("https://shop.example/");
        assertTrue(SiteStore.add(first));
        Site sameUrl = new Site("a2");
        sameUrl.setUrl("https://shop.example/");
        assertFalse(SiteStore.add(sameUrl));
        Site second = new Site("a3");
        second.setUrl("https://maps.example/");
        assertTrue(SiteStore.add(second));
        assertEquals(Integer.valueOf(1), second.getPosition());
        assertEquals(2, BrowserApplication.getInstance().getDaoSession().getSiteDao().count());
    }
}

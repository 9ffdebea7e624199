package net.telrero.browsermini.database.daomaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import net.telrero.browsermini.app.BrowserApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The database the app opens at start: every table on a fresh database, every DAO.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Test
    public void freshDatabaseHasEveryTableAndEachDaoReadsBackItsEntity() {
        DaoSession session = BrowserApplication.getInstance().getDaoSession();
        Cursor cursor = session.getDatabase().rawQuery("SELECT name FROM sqlite_master WHERE type = ?",
                new String[]{"table"});
        List<String> tables = new ArrayList<>();
        while (cursor.moveToNext()) {
            tables.add(cursor.getString(0));
        }
        cursor.close();
        assertTrue(tables.toString(), tables.containsAll(Arrays.asList("SITE", "HISTORY_SITE", "TAB_INFO",
                "BOOK_MARK", "POPULAR_SITE", "ADS_BLOCKING_SITE", "SAFE_SITE", "DANGER_SITE")));

        session.getSiteDao().insert(new Site("7", "Mail", "https://mail.example/", "https://mail.example/i.png", -5, 3));
        TabInfo tab = new TabInfo("https://tab.example/");
        tab.setTitle("Tab");
        long tabId = session.getTabInfoDao().insert(tab);
        session.getHistorySiteDao().insert(new HistorySite(null, null, "History", null, "https://history.example/", 4, new Date(1000), null));
        session.getBookMarkDao().insert(new BookMark(null, null, "Mark", null, "https://mark.example/", 2, new Date(1500), null));
        session.getPopularSiteDao().insert(new PopularSite("popular.example", "Popular", null, -7, 9, new Date(2000)));
        session.getAdsBlockingSiteDao().insert(new AdsBlockingSite("ads.example"));
        session.getSafeSiteDao().insert(new SafeSite("safe.example"));
        session.getDangerSiteDao().insert(new DangerSite("danger.example", "phishing"));
        // Reads below come from the database, not from the session's identity scope.
        session.clear();

        Site site = session.getSiteDao().load("7");
        assertEquals(Arrays.asList("Mail", "https://mail.example/", "https://mail.example/i.png", -5, 3),
                Arrays.<Object>asList(site.getLabel(), site.getUrl(), site.getIconLink(), site.getColor(), site.getPosition()));
        TabInfo readTab = session.getTabInfoDao().load(tabId);
        assertNotSame(tab, readTab);
        assertEquals("https://tab.example/ Tab", readTab.getUrl() + " " + readTab.getTitle());
        assertFalse(readTab.getIncognito());
        HistorySite history = session.getHistorySiteDao().load("https://history.example/");
        assertEquals("History 4 1000", history.getTitle() + " " + history.getViewCount() + " " + history.getTime());
        BookMark mark = session.getBookMarkDao().load("https://mark.example/");
        assertEquals("Mark 2 1500", mark.getTitle() + " " + mark.getViewCount() + " " + mark.getTime());
        // Bookmarks and history are separate tables.
        assertEquals(1, session.getHistorySiteDao().count());
        PopularSite popular = session.getPopularSiteDao().load("popular.example");
        assertEquals("Popular -7 9 2000", popular.getLabel() + " " + popular.getColor() + " "
                + popular.getViewCount() + " " + popular.getVisitedTime().getTime());
        assertEquals("ads.example", session.getAdsBlockingSiteDao().load("ads.example").getUrl());
        assertEquals("safe.example", session.getSafeSiteDao().load("safe.example").getUrl());
        assertEquals("phishing", session.getDangerSiteDao().load("danger.example").getThreat());
    }
}

package net.telrero.browsermini.controllerv2.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.gson.JsonArray;

import java.util.List;

import net.telrero.backend.BackendServer;
import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.database.daomaster.PopularSite;
import net.telrero.browsermini.model.Site;
import net.telrero.browsermini.model.Sponsored;
import net.telrero.browsermini.model.TextLinkModel;
import net.telrero.browsermini.model.feed.Feed;
import net.telrero.browsermini.model.feed.FunnyData;
import net.telrero.browsermini.model.feed.VideoResponse;
import net.telrero.browsermini.network.DataCallback;
import net.telrero.browsermini.network.DataEnvelope;
import net.telrero.browsermini.network.error.EmptyDataException;
import net.telrero.browsermini.network.error.NetworkException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The data side of the feeds: the splash's sync fills every feed from the stand-in, each into
 * its model and the "feed" cache; cards asking again read what was loaded; a later start with the
 * server down reads the cache; a failing request reaches the card's error path.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedDataProviderTest {

    private BackendServer backend;
    private BrowserApplication app;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        app = BrowserApplication.getInstance();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private <T> T get(FeedDataProvider provider, String key, Object... params) {
        return provider.getAndSyncIfNeed(key, new Recorder<Object>(), params);
    }

    @Test
    public void everyFeedLoadsIntoItsModelAndCacheAndIsServedAgainWithoutARequest() {
        FeedDataProvider provider = app.getFeedDataProvider();
        provider.loadSync();

        DataEnvelope<Feed> news = get(provider, FeedDataProvider.BREAKINGNEWS, 4, 0);
        assertEquals(4, news.getData().size());
        assertEquals("Breaking story 6", news.getData().get(0).getTitle());
        assertEquals("news.example", news.getData().get(0).getFrom());
        assertTrue(news.getData().get(0).getUpdated() > news.getData().get(1).getUpdated());
        DataEnvelope<Feed> sport = get(provider, FeedDataProvider.SPORT, 4, 0);
        assertEquals("Sport story 6", sport.getData().get(0).getTitle());

        DataEnvelope<Site> newsSites = get(provider, FeedDataProvider.NEWSITE);
        assertEquals("World Report", newsSites.getData().get(0).getName());
        assertEquals("https://world.example/", newsSites.getData().get(0).getUrl());
        DataEnvelope<Site> fun = get(provider, FeedDataProvider.ENTERTAINMENTSITENEWS);
        assertEquals(4, fun.getData().size());

        FunnyData funny = get(provider, FeedDataProvider.FUNNY);
        assertEquals(3, funny.getData().size());
        assertEquals(3, funny.getImage().size());

        VideoResponse videos = get(provider, FeedDataProvider.VIDEO, (Object) null);
        assertEquals(4, videos.getItem().size());
        assertEquals("4", videos.getNext());

        List<PopularSite> popular = get(provider, FeedDataProvider.POPPULAR_SITE);
        assertEquals(10, popular.size());
        assertEquals("Search", popular.get(0).getLabel());
        assertEquals("https://search.example/", popular.get(0).getUrl());

        // The channel of this build is "yolo": the other channel's app is left out.
        DataEnvelope<Sponsored> sponsored = get(provider, FeedDataProvider.SPONSORED);
        assertEquals(3, sponsored.getData().size());
        assertEquals("com.example.photostudio", sponsored.getData().get(0).getPackageName());
        assertEquals(1, backend.calls("/ads_campaign_api/campaign/yolo/gplay").size());

        DataEnvelope<TextLinkModel> links = get(provider, FeedDataProvider.TEXTLINK);
        assertEquals("Today's deals", links.getData().get(0).getDescription());

        // Asked again by the cards: no request goes out.
        int requests = backend.calls().size();
        assertNotNull(get(provider, FeedDataProvider.BREAKINGNEWS, 4, 0));
        assertNotNull(get(provider, FeedDataProvider.VIDEO, (Object) null));
        assertEquals(requests, backend.calls().size());

        SharedPreferences cache = app.getSharedPreferences("feed", Context.MODE_PRIVATE);
        for (String key : new String[]{"BREAKINGNEWS", "WORLD", "SPORT", "ENTERTAINMENTNEWS", "BUSSINESS",
                "NEWSITE", "ENTERTAINMENTSITENEWS", "FUNNY", "VIDEO"}) {
            assertTrue(key, cache.contains(key));
        }
        assertFalse(cache.contains("TEXTLINK"));
        assertFalse(cache.contains("SPONSORED"));
    }

    @Test
    public void aLaterStartWithTheServerDownReadsTheCache() {
        app.getFeedDataProvider().loadSync();
        backend.stop();

        FeedDataProvider later = new FeedDataProvider(app);
        later.sync(FeedDataProvider.WORLD);
        later.sync(FeedDataProvider.VIDEO);
        later.sync(FeedDataProvider.TEXTLINK);
        DataEnvelope<Feed> world = get(later, FeedDataProvider.WORLD, 4, 0);
        assertEquals("World story 6", world.getData().get(0).getTitle());
        VideoResponse videos = get(later, FeedDataProvider.VIDEO, (Object) null);
        assertEquals("Video 1", videos.getItem().get(0).getTitle());
        // Text links are never cached.
        assertNull(get(later, FeedDataProvider.TEXTLINK));
        backend = BackendServer.start();
    }

    @Test
    public void failingRequestsReachTheCallbacksErrorPath() {
        FeedDataProvider provider = new FeedDataProvider(app);
        backend.data().add("textLinks", new JsonArray());
        Recorder<TextLinkModel> empty = new Recorder<TextLinkModel>();
        provider.loadASync(FeedDataProvider.TEXTLINK, empty);
        empty.await();
        assertTrue(empty.error instanceof EmptyDataException);

        backend.stop();
        Recorder<Feed> down = new Recorder<Feed>();
        provider.loadASync(FeedDataProvider.BREAKINGNEWS, down, 4, 0);
        down.await();
        assertNotNull(down.error);
        assertFalse(down.error instanceof EmptyDataException);
        assertNull(down.data);
        backend = BackendServer.start();
    }

    /** A card's callback that records what it got. */
    private static final class Recorder<T> extends DataCallback<T> {
        List<T> data;
        NetworkException error;

        @Override
        public void success(List<T> response) {
            data = response;
        }

        @Override
        public void onFailure(NetworkException e) {
            error = e;
        }

        void await() {
            long end = System.currentTimeMillis() + 10_000;
            while (data == null && error == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }
}

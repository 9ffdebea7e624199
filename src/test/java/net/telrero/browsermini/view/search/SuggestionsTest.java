package net.telrero.browsermini.view.search;

import static net.telrero.browsermini.controllerv2.BrowserHarness.click;
import static net.telrero.browsermini.controllerv2.BrowserHarness.currentTab;
import static net.telrero.browsermini.controllerv2.BrowserHarness.loaded;
import static net.telrero.browsermini.controllerv2.BrowserHarness.start;
import static net.telrero.browsermini.controllerv2.BrowserHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.speech.RecognizerIntent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import net.telrero.backend.BackendServer;
import net.telrero.browsermini.R;
import net.telrero.browsermini.activity.YoloBrowserV2Activity;
import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.database.daomaster.BookMark;
import net.telrero.browsermini.database.daomaster.DaoSession;
import net.telrero.browsermini.database.daomaster.HistorySite;
import net.telrero.testutil.MainLooper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Typing in the address bar lists the engine's suggestions with the matching history and
 * bookmarks; the engine chooser and voice search.
 */
@RunWith(RobolectricTestRunner.class)
public class SuggestionsTest {

    private BackendServer backend;

    @Before
    public void startBackend() {
        backend = BackendServer.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void typingMergesEngineHistoryAndBookmarkSuggestions() {
        DaoSession db = BrowserApplication.getInstance().getDaoSession();
        HistorySite visited = new HistorySite("http://weather.example/");
        visited.setLabel("Weather station");
        visited.setViewCount(1);
        visited.setVisitedTime(new Date());
        db.getHistorySiteDao().insert(visited);
        BookMark bookmark = new BookMark("http://radar.example/weather");
        bookmark.setLabel("Weather radar map");
        bookmark.setViewCount(1);
        bookmark.setVisitedTime(new Date());
        db.getBookMarkDao().insert(bookmark);
        YoloBrowserV2Activity activity = start();

        activity.findViewById(R.id.homePageAddressLayout).performClick();
        EditText input = (EditText) activity.findViewById(R.id.searchAddressLayout).findViewById(R.id.address);
        input.setText("weather");
        RecyclerView list = activity.getSuggestionRecycleView();
        waitFor(() -> list.getAdapter().getItemCount() == 5, 20000);

        // History first, then bookmarks, then the engine's phrases that start with the text.
        assertEquals(Arrays.asList("http://weather.example/", "http://radar.example/weather",
                "weather today", "weather tomorrow", "weather radar"), shown(list));
        assertEquals(1, backend.calls("/complete/search").size());

        // Tapping an engine suggestion searches for it.
        row(list, 2).performClick();
        MainLooper.pump(100);
        assertEquals("https://www.google.com/search?client=acmeclient&ie=UTF-8&oe=UTF-8&q=weather+today",
                loaded(currentTab(activity)));
    }

    @Test
    public void engineIconPicksTheEngineAndTheMicFillsTheSearchBar() {
        YoloBrowserV2Activity activity = start();
        activity.findViewById(R.id.homePageAddressLayout).performClick();
        View bar = activity.findViewById(R.id.searchAddressLayout);
        bar.findViewById(R.id.searchProvider).performClick();
        MainLooper.pump(700);
        View chooser = activity.findViewById(R.id.searchProviderContainer);
        assertTrue(chooser.isShown());
        click(chooser, "Yahoo");
        MainLooper.pump(700);
        assertFalse(chooser.isShown());
        assertEquals(4, (int) BrowserApplication.getInstance().getTabManager().getIntPreference("search").getValue());
        EditText input = (EditText) bar.findViewById(R.id.address);
        input.setText("cats");
        bar.findViewById(R.id.actionSearchRight).performClick();
        assertEquals("https://search.yahoo.com/search?p=cats", loaded(currentTab(activity)));

        // The home bar's mic asks the speech recogniser; what it heard goes into the search bar.
        activity.loadUrl("yolo:home");
        WebView web = currentTab(activity).getWebView();
        shadowOf(web).getWebViewClient().onPageStarted(web, "yolo:home", null);
        MainLooper.pump(300);
        ComponentName recogniser = new ComponentName("org.speech", "org.speech.Recogniser");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(recogniser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(recogniser,
                new IntentFilter(RecognizerIntent.ACTION_RECOGNIZE_SPEECH));
        View mic = activity.findViewById(R.id.actionVoiceSearch);
        assertTrue(mic.isShown());
        mic.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("weather"))));
        MainLooper.pump(300);
        assertTrue(bar.isShown());
        assertEquals("weather", input.getText().toString());
    }

    /** Each row's URL, or its title when it has none. */
    private static List<String> shown(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            SearchItem item = (SearchItem) row(list, i).getTag();
            rows.add(item.getUrl() != null ? item.getUrl() : item.getTitle());
        }
        return rows;
    }

    private static SearchItemView row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return (SearchItemView) holder.itemView;
    }
}

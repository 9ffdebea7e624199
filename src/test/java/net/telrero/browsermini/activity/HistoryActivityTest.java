package net.telrero.browsermini.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.telrero.backend.BackendServer;
import net.telrero.browsermini.R;
import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.controllerv2.BrowserHarness;
import net.telrero.browsermini.database.daomaster.BookMark;
import net.telrero.browsermini.database.daomaster.DaoSession;
import net.telrero.browsermini.database.daomaster.HistorySite;
import net.telrero.browsermini.fragment.BookmarkFragment;
import net.telrero.browsermini.fragment.HistoryFragment;
import net.telrero.browsermini.view.LinkViewItem;
import net.telrero.testutil.MainLooper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The history and bookmarks screen: the two lists, opening an entry, the long-press
 * actions and the delete-all options.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    private BackendServer backend;

    @Before
    public void startBackend() {
        backend = BackendServer.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static DaoSession db() {
        return BrowserApplication.getInstance().getDaoSession();
    }

    private static void visit(String url, String title, long time) {
        HistorySite site = new HistorySite(url);
        site.setLabel(title);
        site.setVisitedTime(new Date(time));
        db().getHistorySiteDao().insert(site);
    }

    private static void bookmark(String url, String title, long time) {
        BookMark mark = new BookMark(url);
        mark.setLabel(title);
        mark.setViewCount(1);
        mark.setVisitedTime(new Date(time));
        db().getBookMarkDao().insert(mark);
    }

    private static HistoryActivity open(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class)
                .putExtra("TAB", tab);
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
        MainLooper.pump(200);
        return activity;
    }

    /** The rows the fragment of that type shows, in order. */
    private static List<LinkViewItem> rows(HistoryActivity activity, Class<? extends Fragment> type) {
        List<LinkViewItem> rows = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recyclerView);
                for (int i = 0; i < list.getChildCount(); i++) {
                    rows.add((LinkViewItem) list.getChildAt(i));
                }
            }
        }
        return rows;
    }

    private static String url(View row) {
        return ((LinkViewItem.LinkItem) row.getTag()).getUrl();
    }

    /** Long-presses the row and picks the context-menu entry with that title. */
    private static void longPressAndPick(View row, String action) {
        row.performLongClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter items = menu.getListView().getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            if (action.contentEquals(((MenuItem) items.getItem(i)).getTitle())) {
                shadowOf(menu).clickOnItem(i);
                MainLooper.pump(200);
                return;
            }
        }
        throw new AssertionError("no context-menu entry " + action);
    }

    @Test
    public void historyListsNewestFirstAndTheTappedEntryGoesBackToTheBrowser() {
        visit("http://old.example/", "Old", 1000L);
        visit("http://new.example/", "New", 5000L);
        bookmark("http://saved.example/", "Saved", 3000L);

        HistoryActivity activity = open(0);
        List<LinkViewItem> history = rows(activity, HistoryFragment.class);
        assertEquals(2, history.size());
        assertEquals("http://new.example/", url(history.get(0)));
        assertEquals("New", ((TextView) history.get(0).findViewById(R.id.link_item_title)).getText().toString());
        assertEquals("http://saved.example/", url(rows(activity, BookmarkFragment.class).get(0)));
        ImageView favicon = (ImageView) history.get(0).findViewById(R.id.link_item_favicon);
        BrowserHarness.waitFor(() -> favicon.getDrawable() != null, 10000);

        history.get(1).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("http://old.example/", result.getStringExtra("URL"));
        assertFalse(result.getBooleanExtra("NEWTAB", true));
    }

    @Test
    public void longPressActionsCopyOpenInNewTabAndDelete() {
        visit("http://a.example/", "A", 2000L);
        visit("http://b.example/", "B", 1000L);
        bookmark("http://saved.example/", "Saved", 3000L);
        bookmark("http://other.example/", "Other", 1000L);

        HistoryActivity activity = open(1);
        List<LinkViewItem> marks = rows(activity, BookmarkFragment.class);
        longPressAndPick(marks.get(0), activity.getString(R.string.delete));
        assertNull(db().getBookMarkDao().load("http://saved.example/"));
        assertEquals(1, rows(activity, BookmarkFragment.class).size());
        assertEquals(2, db().getHistorySiteDao().count());

        longPressAndPick(rows(activity, HistoryFragment.class).get(1), activity.getString(R.string.delete));
        assertNull(db().getHistorySiteDao().load("http://b.example/"));
        assertEquals(1, rows(activity, HistoryFragment.class).size());

        longPressAndPick(rows(activity, BookmarkFragment.class).get(0), activity.getString(R.string.copy));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://other.example/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        longPressAndPick(rows(activity, BookmarkFragment.class).get(0), activity.getString(R.string.new_tab));
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("NEWTAB", false));
        assertEquals("http://other.example/", shadowOf(activity).getResultIntent().getStringExtra("URL"));
    }

    @Test
    public void deleteAllEmptiesOneListAndLeavesTheOther() {
        visit("http://a.example/", "A", 2000L);
        bookmark("http://saved.example/", "Saved", 3000L);

        HistoryActivity activity = open(0);
        assertTrue(shadowOf(activity).clickMenuItem(R.id.deleteAllHistory));
        MainLooper.pump(200);
        assertEquals(0, db().getHistorySiteDao().count());
        assertEquals(0, rows(activity, HistoryFragment.class).size());
        assertEquals(1, rows(activity, BookmarkFragment.class).size());

        assertTrue(shadowOf(activity).clickMenuItem(R.id.deleteAllBookMark));
        MainLooper.pump(200);
        assertEquals(0, db().getBookMarkDao().count());
        assertEquals(0, rows(activity, BookmarkFragment.class).size());
    }
}

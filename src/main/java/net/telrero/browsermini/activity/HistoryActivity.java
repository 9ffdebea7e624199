/*
 * Two-tab screen for browsing history and bookmarks, started for a result. The requested tab index
 * travels as the "TAB" extra from launch to readArguments and is applied after the pager is wired
 * to the tab layout. The menu can wipe either the bookmark or the history table through the
 * application's DAO session, after which the pager rebuilds its pages. finishWithUrl returns a
 * chosen URL to the caller and closes the screen.
 */
package net.telrero.browsermini.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.google.firebase.analytics.FirebaseAnalytics;

import net.telrero.browsermini.R;
import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.controllerv2.FireBaseAnalysticHelper;
import net.telrero.browsermini.fragment.BookmarkFragment;
import net.telrero.browsermini.fragment.HistoryFragment;
import net.telrero.browsermini.util.Logger;

public class HistoryActivity extends YoloBaseActivity {

    private ViewPager viewPager;
    private int tabIndex;

    private Toolbar toolbar;

    private HistoryPagerAdapter pagerAdapter;

    /**
     * The context must be an Activity, since it is cast to start this screen for a result with
     * request code 1181. Tab index 1 opens bookmarks, and any other index opens history.
     */
    public static void launch(Context context, final int tabIndex) {
        final Intent intent = new Intent(context, HistoryActivity.class);
        intent.putExtra("TAB", tabIndex);
        ((Activity) context).startActivityForResult(intent, 1181);
    }

    @Override
    protected final void readArguments(Bundle savedInstanceState) {
        // A missing extra falls back to tab 0, the history page.
        this.tabIndex = getIntent().getIntExtra("TAB", 0);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.tabs_parent;
    }

    @Override
    protected final void initViews() {
        this.toolbar = (Toolbar) this.findViewById(R.id.tab_toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_action_back_dark));

        // As the support action bar, the toolbar's navigation icon reaches onOptionsItemSelected
        // as android.R.id.home.
        setSupportActionBar(toolbar);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);

        // Tab titles come from the tabs string array, which needs at least two entries because
        // getPageTitle indexes it for both pages.
        pagerAdapter = new HistoryPagerAdapter(getSupportFragmentManager(), getResources().getStringArray(R.array.tabs));
        viewPager.setAdapter(pagerAdapter);

        // The tabs are built from the adapter's page titles, so the adapter must be set first.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // Applied after the adapter exists; ViewPager clamps an index outside the two pages into
        // range.
        viewPager.setCurrentItem(tabIndex);

        FirebaseAnalytics.getInstance(this).logEvent("History_bookmark", FireBaseAnalysticHelper.getBundle(this));
    }

    @Override
    protected final void setupToolbar() {
        super.setupToolbar();
        // Runs after the inherited setup, so the white title color is applied last.
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
    }

    @Override
    protected final void applyTheme() {
        // Applies the current theme to the main content, then sets its background color explicitly
        // from that theme.
        themeController.applyTheme(findViewById(R.id.main_content));

        findViewById(R.id.main_content).setBackgroundColor(themeController.getTheme().getBackgroundColor());
    }

    @Override
    protected final void onViewsReady() {

    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.history_boobmark, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean handle;
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            handle = true;
        } else if (item.getItemId() == R.id.deleteAllBookMark) {
            BrowserApplication.getInstance().getDaoSession().getBookMarkDao().deleteAll();
            // After the table is emptied, this notification makes the pager recreate its
            // fragments, so they reload the now empty data.
            viewPager.getAdapter().notifyDataSetChanged();
            handle = true;
        } else if (item.getItemId() == R.id.deleteAllHistory) {
            BrowserApplication.getInstance().getDaoSession().getHistorySiteDao().deleteAll();
            viewPager.getAdapter().notifyDataSetChanged();
            handle = true;
        } else {
            handle = super.onOptionsItemSelected(item);
        }
        return handle;
    }

    public final void finishWithUrl(final String url) {
        final Intent resultIntent = new Intent();
        // The result, sent with RESULT_OK, carries the URL and a NEWTAB flag of false for the
        // caller's onActivityResult.
        resultIntent.putExtra("NEWTAB", false);
        resultIntent.putExtra("URL", url);
        HistoryActivity.this.setResult(RESULT_OK, resultIntent);
        Logger.log("setResult -1");
        this.finish();
    }

    public static final class HistoryPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
        private final String[] titles;

        public HistoryPagerAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public final Fragment getItem(int position) {
            // Position 1 is bookmarks and any other position is history. A new fragment is built
            // on each call, as FragmentStatePagerAdapter expects.
            if (position == 1) return new BookmarkFragment();
            return new HistoryFragment();
        }

        @Override
        public final int getItemPosition(Object object) {
            // POSITION_NONE marks every existing page stale on notifyDataSetChanged, which forces
            // fresh fragments after a delete-all.
            return POSITION_NONE;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public final int getCount() {
            return 2;
        }
    }
}

/*
 * Backs the main tabbed pager. It reads the tab titles from a string-array resource and makes one
 * tab per title. Tab 0 is the downloads fragment. Every later tab is a file-manager fragment
 * created with that tab's title.
 */
package net.telrero.browsermini.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import net.telrero.browsermini.R;
import net.telrero.browsermini.fragment.DownloadFragment;
import net.telrero.browsermini.fragment.FileManagerFragment;

/**
 * Pager adapter for the tabbed fragments
 */
public final class MainPagerAdapter extends FragmentPagerAdapter {
    /**
     * Static, so each new adapter overwrites the titles seen by every instance.
     */
    protected static String[] titles;
    private int count;

    public MainPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        titles = context.getResources().getStringArray(R.array.title_tab);
        // The page count is fixed when the adapter is built. For example, a four-title array gives
        // four tabs.
        this.count = titles.length;
    }

    @Override
    public final Fragment getItem(int position) {
        // The modulo keeps the index inside the array. With four titles, position 2 reads
        // titles[2].
        return position == 0 ? DownloadFragment.newInstance() :
                FileManagerFragment.newInstance(titles[position % titles.length]);
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return titles[position % titles.length];
    }
}

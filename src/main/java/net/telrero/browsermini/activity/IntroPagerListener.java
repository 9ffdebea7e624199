/*
 * Watches the walkthrough pager and enables the start button, recoloring its text, once the last
 * page is selected. The scroll callbacks do nothing.
 */
package net.telrero.browsermini.activity;

import android.support.v4.view.ViewPager;

import net.telrero.browsermini.R;
import net.telrero.browsermini.adapter.WalkthroughPagerAdapter;

final class IntroPagerListener implements ViewPager.OnPageChangeListener {
    final IntroActivity activity;
    final WalkthroughPagerAdapter adapter;

    IntroPagerListener(final IntroActivity activity, final WalkthroughPagerAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onPageScrolled(final int n, final float n2, final int n3) {
    }

    @Override
    public final void onPageSelected(final int n) {
        // Page positions start at 0, so with 4 pages the button unlocks when position 3 is
        // selected. Going back does not disable it again.
        if (this.adapter.getCount() == n + 1) {
            this.activity.startButton.setEnabled(true);
            this.activity.startButton.setTextColor(activity.getResources().getColor(R.color.yolo_browser_walk_circle_orange));
        }
    }

    @Override
    public final void onPageScrollStateChanged(final int n) {
    }
}

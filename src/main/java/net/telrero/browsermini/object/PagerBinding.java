/*
 * Contract for a ViewPager page-change listener that is attached to a pager and can take another
 * listener.
 */
package net.telrero.browsermini.object;

import android.support.v4.view.ViewPager;

public interface PagerBinding extends ViewPager.OnPageChangeListener {

	void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

	void setViewPager(ViewPager viewPager);
}

package net.telrero.browsermini.view.homepage;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.telrero.browsermini.R;
import net.telrero.browsermini.controllerv2.TabHost;
import net.telrero.browsermini.view.feed.PopularSiteWidget;

/**
 * The native home page: a pager of two pages, the news-feed panel (page 0) and the speed dial
 * (page 1).
 */
public class HomePageContainer extends ViewPager {

    private TabHost tabHost;
    private LeftPanelView feedPanel;
    private HomePageView homePage;

    public HomePageContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.home_page_container, this, true);
        feedPanel = (LeftPanelView) findViewById(R.id.leftPanelView);
        homePage = (HomePageView) findViewById(R.id.homePageView);
        setAdapter(new PagesAdapter());
        addOnPageChangeListener(new PageReloader());
    }

    public final void setTabHost(TabHost tabHost) {
        this.tabHost = tabHost;
        homePage.setTabHost(tabHost);
        addOnPageChangeListener(new PageChangeTracker(this));
        // The host binds its page indicator to this pager and opens the speed dial.
        tabHost.bindMenuIndicator(this);
    }

    /**
     * Called each time the home page is shown: the pages are reloaded.
     */
    public final void onShow() {
        homePage.reload();
        feedPanel.reload();
    }

    /**
     * @return 0 for the news feed, 1 for the speed dial.
     */
    public final int getCurrentPage() {
        return getCurrentItem();
    }

    /**
     * Leaves the speed dial's edit mode.
     */
    public final void collapse() {
        if (homePage.isEditMode()) {
            homePage.setEditMode(false);
        }
    }

    /**
     * The store content of the speed dial, hidden when another page starts.
     */
    public final HomePageView getContent() {
        return homePage;
    }

    public final HomePageView getHomePage() {
        return homePage;
    }

    /**
     * The Done button was pressed: it goes, and the popular-sites card, which shows it while
     * editing, leaves its edit mode.
     */
    public final void hideWebstore() {
        int count = feedPanel.getChildCount();
        for (int i = 0; i < count; i++) {
            View card = feedPanel.getChildAt(i);
            if (card instanceof PopularSiteWidget && ((PopularSiteWidget) card).isEditing()) {
                ((PopularSiteWidget) card).setEditMode(false);
            }
        }
        if (tabHost != null) {
            tabHost.showDoneButton(false);
        }
    }

    /**
     * The store tile of the speed dial.
     */
    public final HomePageView getWebstoreButton() {
        return homePage;
    }

    /**
     * The news feed builds its cards the first time its page is shown.
     */
    private final class PageReloader extends SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            if (position == 0) {
                feedPanel.reload();
            }
        }
    }

    /**
     * The pages are this pager's own children, in layout order.
     */
    private final class PagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return getChildCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return getChildAt(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}

/*
 * Drives the tab manager's flip-stack transitions for the browser activity. The constructor copies
 * shared collaborators (tab manager, bitmap cache, views, menu and search frame) from the
 * activity's fields, so the activity must create them first. openTabManager either captures the
 * active page, binds screenshots and opens the stack, or selects a tab and collapses the stack.
 * When a collapse finishes, onFinished hides the tab manager, resumes the active tab, and
 * refreshes the menu and search bar. Of the listener methods, only onFinished does any work.
 */
package net.telrero.browsermini.controllerv2;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.bartoszlipinski.flippablestackview.FlippableStateStackView;

import net.telrero.browsermini.R;
import net.telrero.browsermini.activity.YoloBrowserV2Activity;
import net.telrero.browsermini.menu.MainMenuController;
import net.telrero.browsermini.util.Logger;
import net.telrero.browsermini.view.OverViewItemView;
import net.telrero.browsermini.view.search.SearchFrame;
import net.telrero.browsermini.view.tabmanager.TabManagerView;

public class FlipStackAnimatonHelper implements ViewPager.OnPageChangeListener, FlippableStateStackView.OnStateChangeListener {

    private YoloBrowserV2Activity activity;
    private TabManager tabManager;
    private BitmapCacheProvider bitmapCacheProvider;
    private View tabManagerGroupView;
    private final TabManagerView tabManagerView;
    private View tabControl;
    public View mainLayout;
    private MainMenuController menuController;
    private SearchFrame searchFrame;

    /**
     * tabManagerGroupView is the activity's tabManagerView field, the container whose background
     * and visibility change. The tabManagerView parameter supplies the current stack.
     */
    public FlipStackAnimatonHelper(TabManagerView tabManagerView, YoloBrowserV2Activity activity) {
        this.activity = activity;
        this.tabManager = activity.tabManager;
        this.bitmapCacheProvider = activity.bitmapCacheProvider;
        tabManagerGroupView = activity.tabManagerView;
        this.tabManagerView = tabManagerView;
        this.tabControl = activity.tabControl;
        mainLayout = activity.coordinateLayout;
        menuController = activity.toolbarController;
        searchFrame = activity.searchFrame;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    // apply the incognito or normal colors to the tab manager
    private void validateColor(boolean isIncognito) {
        if (isIncognito) {
            tabManagerGroupView.setBackgroundColor(activity.getResources().getColor(R.color.tab_manager_incognito_color));
            tabControl.findViewById(R.id.igconito).setSelected(isIncognito);
        } else {
            tabManagerGroupView.setBackgroundColor(activity.getResources().getColor(R.color.tab_manager_color));
            tabControl.findViewById(R.id.igconito).setSelected(isIncognito);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onStart(FlippableStateStackView view, int state) {

    }

    @Override
    public void onFinished(FlippableStateStackView view, int state) {
        Logger.log("");
        // Runs only for the collapsed end state, which openTabManager(false, ...) requests. After
        // opening, the tab stays paused until a later collapse resumes it.
        if (state == FlippableStateStackView.State.COLLAPSED) {
            tabManagerGroupView.setVisibility(View.INVISIBLE);
            TabEntity currentTab = tabManager.getActivieTab();
            currentTab.resume();
            menuController.updateIncognitoTab(currentTab.isIncognito());
            searchFrame.updateUrlAndTitle(tabManager.getActivieTab().getUrl(), tabManager.getActivieTab().getTitle());
        }
    }

    @Override
    public void onUpdate(FlippableStateStackView view, int state, float current, float start, float end) {

    }


    // open tab manager push a screenshot to it
    public void openTabManager(boolean isIncognito) {
        // Uses the stack's current page as the tab index.
        openTabManager(isIncognito, tabManagerView.getCurrentStack().getCurrentPage());
    }

    /**
     * When the flag is true, the screenshot is taken first, while the tab manager group is still
     * hidden, and then bound; the colors follow the active tab's own incognito state, not the
     * flag. When the flag is false, a getCurrentTabPos of 0 selects from the normal tab list and
     * any other value from the incognito list, and the displayed tab count is that list's size.
     */
    public void openTabManager(boolean isIncognito, int tab) {
        TabEntity activeTab = tabManager.getActivieTab();
        FlippableStateStackView v = tabManagerView.getCurrentStack();
        if (isIncognito) {
            String url = activeTab.getUrl();
            if (url.equals("yolo:home")) {
                bitmapCacheProvider.setHomePageScreenShot(mainLayout);
            } else {
                bitmapCacheProvider.addScreenShot(activeTab);
            }

            bindBitmaps();
            validateColor(activeTab.isIncognito());
            activeTab.pause();
            tabManagerGroupView.setVisibility(View.VISIBLE);
            tabManagerView.getCurrentStack().changeState(FlippableStateStackView.State.OPEN, v.getPageForTab(tab), tab);

        } else {
            if (tabManagerView.getCurrentTabPos() == 0) {
                tabManager.setCurrentTab(tab, false);
                activity.updateTabCount(tabManager.getTabInfos().size());
            } else {
                tabManager.setCurrentTabIncognito(tab, false);
                activity.updateTabCount(tabManager.getIncognitoTabEntities().size());
            }
            activeTab = tabManager.getActivieTab();
            tabManagerView.getCurrentStack().changeState(FlippableStateStackView.State.COLLAPSED, v.getPageForTab(tab), tab);
        }

    }

    /**
     * Each stack child must be an OverViewItemView tagged with its TabEntity, or the casts fail.
     */
    private void bindBitmaps() {
        int childcount = tabManagerView.getCurrentStack().getChildCount();
        for (int i = 0; i < childcount; i++) {
            OverViewItemView tabScreeView = (OverViewItemView) tabManagerView.getCurrentStack().getChildAt(i);
            TabEntity tabEntity = (TabEntity) tabScreeView.getTag();
            tabScreeView.bind(tabEntity);

        }


    }

    /**
     * Re-fetches each stack child's screenshot through getScreenShot, which may take a fresh
     * capture for a tab with no cached shot.
     */
    public void onConfigChange() {
        int childcount = tabManagerView.getCurrentStack().getChildCount();
        for (int i = 0; i < childcount; i++) {
            OverViewItemView tabScreeView = (OverViewItemView) tabManagerView.getCurrentStack().getChildAt(i);
            TabEntity tabEntity = (TabEntity) tabScreeView.getTag();
            tabScreeView.setScreenshot(bitmapCacheProvider.getScreenShot(tabEntity));

        }
    }
}

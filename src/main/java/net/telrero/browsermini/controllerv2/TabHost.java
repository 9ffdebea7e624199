/*
 * Defines the callbacks a tab's owner implements. TabEntity reports page start and finish, titles,
 * errors and unsafe-link warnings through it, and asks it for the Activity, the home page title
 * and home page visibility. It also declares browser-wide actions such as tabs, bookmarks,
 * history, theme, incognito, downloads and suggestions. TabEntity.pause casts the host straight to
 * Context.
 */
package net.telrero.browsermini.controllerv2;

import android.app.Activity;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.bribeza.ui.dragrecycleview.DragLayer;
import net.telrero.browsermini.database.daomaster.Site;
import net.telrero.browsermini.view.search.SearchEventMarker;
import net.telrero.browsermini.view.yolowebv2.WebViewCallback;

public interface TabHost extends WebViewCallback, SearchEventMarker
{
    void updateTabCount(int tabCount);

    /**
     * TabEntity uses this Activity to create its web view and to read warning title strings.
     */
    Activity getContext();

    String getHomePageTitle();

    void loadUrl(String url);

    void openBookmarks();

    void addBookmarks();

    void openHistory();

    void share();

    void openYoloFamily();

    boolean newTab(String url, boolean isCurrent, boolean restore);

    void refresh();

    void goBack();

    void goForward();

    //Turn on/off fullscreen mode
    void setFullscreen(boolean value);

    /**
     * TabEntity passes false with a null threat to clear the warning, and true with the detected
     * threat to show it; previousUrl is its preveousLink.
     */
    void showUnSafeLinkWarning(String url, boolean displayWarning,
                               String previousUrl, Threat threat);

    void toggleTheme();

    void onCampaign(String campaign);

    boolean newTab(boolean isCurrent);

    boolean newTab(String url, boolean isCurrent, Message message,
                   boolean restore);

    void openTabManager(boolean newTab);

    void exit();

    void cancelLoadWeb();

    boolean isIncognito();

    void switchIncognitoMode();

    /**
     * TabEntity calls this with (0, false) at every page start to clear a shown error.
     */
    void displayError(int errorCode, boolean isMainFrame);

    void setAppTheme(int theme);

    void addSpeedDial(Site site);

    void openSearchEngineChooser();

    /**
     * TabEntity passes changeTab false after handing its web view to a new-window request and true
     * otherwise, always with actionMode 1.
     */
    void showHomePage(boolean changeTab, int actionMode);

    void onPageClick(View v, int position);

    void bindMenuIndicator(ViewPager pager);

    void showSuggestion(boolean show);

    RecyclerView getSuggestionRecycleView();

    void downloadFile(String url, String userAgent,
                      String contentDisposition, String mimetype,
                      long contentLength);

    void showDoneButton(boolean show);

    void showAchievement();

    DragLayer getNativeHomePage();

    void setCurrentTab(TabEntity tabInfo);
}

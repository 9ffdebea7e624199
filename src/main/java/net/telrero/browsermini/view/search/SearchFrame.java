/*
 * Top bar that swaps between three child layouts: home, search and address. It shows one at a time
 * according to an integer state. Each state change goes through switchState, which picks the
 * matching layout, hands it this frame, deactivates the previous one and records the new state.
 * Page events from the tab host (updateUrlAndTitle, loadUrl, navigateTo, setTitle) store the URL
 * and title here and choose home or address. A null URL or yolo:home always maps to home. While
 * the search layout is active, only forced changes leave it; showState, showSearch and
 * goBackIfSearch force, page events do not. attachTabHost must come after inflation, because it
 * uses the child layouts found in onFinishInflate.
 */
package net.telrero.browsermini.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

import net.telrero.browsermini.R;
import net.telrero.browsermini.controllerv2.TabHost;
import net.telrero.browsermini.util.Logger;
import net.telrero.browsermini.view.AnimatedProgressBar;

public class SearchFrame extends RelativeLayout implements SearchSuggestionFilter.SuggestionListener {

    /**
     * Starts at 0, which matches none of the ViewState values, so the first switchState call
     * always goes ahead.
     */
    private int currentState;

    private SearchEventMarker hostTab;

    private HomePageAdressLayout homePageLayout;

    private SearchAddressLayout searchAddressLayout;

    private AddressLayout addressLayout;

    private AnimatedProgressBar progressBar;

    /**
     * The layout currently shown; it is deactivated when the next state takes over. It is null
     * until the first switchState.
     */
    private SearchViewListener activeView;
    /**
     * The layout chosen by the latest switchState; once the switch completes it becomes
     * activeView.
     */
    private SearchViewListener pendingView;

    private TabHost tabHost;

    String url;
    String title;

    final public static class ViewState  {
        public static final int STATE_HOME = 1;
        public static final int STATE_SEARCH = 2;
        public static final int STATE_ADDRESS = 3;

        /**
         * The three states in declaration order: home, search, address.
         */
        private final static int[] STATES = {STATE_HOME, STATE_SEARCH, STATE_ADDRESS};

        /**
         * Returns a copy, so callers cannot change the shared array.
         */
        public static int[] values() {
            return STATES.clone();
        }

        protected ViewState() {
        }
    }


    public SearchFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void attachTabHost(TabHost tabHost) {
        this.tabHost = tabHost;
        searchAddressLayout.setTabHost(tabHost);
        addressLayout.setTabHost(tabHost);
        hostTab = tabHost;

        // Forced, so home is set whatever the current state is.
        switchState(ViewState.STATE_HOME, true, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        homePageLayout = (HomePageAdressLayout) findViewById(R.id.homePageAddressLayout);
        searchAddressLayout = (SearchAddressLayout) findViewById(R.id.searchAddressLayout);
        addressLayout = (AddressLayout) findViewById(R.id.addressLayout);
        progressBar = (AnimatedProgressBar) findViewById(R.id.progressView);

        homePageLayout.setOnClickListener(new HomeLayoutClickListener(this));
        addressLayout.setOnClickListener(new AddressLayoutClickListener(this));

        // All three layouts start transparent and invisible.
        hideView(homePageLayout);
        hideView(searchAddressLayout);
        hideView(addressLayout);
    }

    /**
     * Puts the keyboard away while the search layout is up, so the suggestion list can be used.
     */
    public final void hide() {
        if (activeView == searchAddressLayout) {
            searchAddressLayout.hideKeyboard();
        }
    }

    /**
     * Alpha 0 together with INVISIBLE, so a layout is neither drawn nor laid out differently once
     * hidden.
     */
    private static void hideView(View view) {
        view.setAlpha(0.0f);
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onSuggestionsReady(List<SearchItem> searchItems) {

    }

    public final void showSearch(String text) {
        switchState(ViewState.STATE_SEARCH, true, true);
        searchAddressLayout.addSuggestion(text, "");
    }

    public final void showState(int state) {
        switchState(state, true, true);
    }

    /**
     * Returns at once if the state is unchanged. In the search state an unforced request is
     * ignored, for example updateUrlAndTitle while the user is typing. An unrecognised state
     * leaves pendingView as it was.
     */
    public final void switchState(int state, boolean animate, boolean forceUpdate) {
        if (currentState == state) {
            return;
        }
        // While searching, only a forced update leaves the search view
        if (currentState != ViewState.STATE_SEARCH || forceUpdate) {
            switch (state) {
                case ViewState.STATE_HOME:
                    pendingView = homePageLayout;
                    break;

                case ViewState.STATE_SEARCH:
                    pendingView = searchAddressLayout;
                    break;

                case ViewState.STATE_ADDRESS:
                    pendingView = addressLayout;
                    break;

                default:
                    break;
            }

            Logger.log("pendingView " + pendingView);

            // Both branches do the same steps: give the pending view this frame, deactivate the
            // old view and make the pending view active.
            if (animate) {
                pendingView.setFrame(this);
                if (activeView != null) {
                    activeView.deactivate();
                }
                activeView =  pendingView;

            } else {
                pendingView.setFrame(this);
                if (activeView != null) {
                    activeView.deactivate();
                }
                activeView =  pendingView;
            }

            currentState = state;
        }
    }

    public final void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * Handles back while searching by leaving the search layout, forced, for home or address
     * depending on the stored URL. Returns true only when the search layout was active, so the
     * caller knows the back event was consumed.
     */
    public final boolean goBackIfSearch() {
        Logger.log(activeView);
        if (activeView == searchAddressLayout) {
            Logger.log(url);

            if (url == null || url.equals("yolo:home")) {
                switchState(ViewState.STATE_HOME, true, true);
            } else {
                switchState(ViewState.STATE_ADDRESS, true, true);
            }

            return true;
        }
        return false;
    }

    public final void updateUrlAndTitle(String url, String title) {
        this.url = url;
        this.title = title;

        if (url == null || url.equals("yolo:home")) {
            switchState(ViewState.STATE_HOME, false, false);
        } else {
            switchState(ViewState.STATE_ADDRESS, false, false);
        }
    }

    public final void loadUrl(String url, String title) {
        this.url = url;
        this.title = title;

        // A loaded page fills the progress bar to 100.
        setProgress(100);

        if (url == null || url.equals("yolo:home")) {
            switchState(ViewState.STATE_HOME, true, false);
        } else {
            switchState(ViewState.STATE_ADDRESS, true, false);
        }

        Logger.log("ur l  = " + url + " title " + title + " activeView " + activeView);

        // The suggestion goes to whichever layout is active after the switch, which stays the
        // search layout if a search was under way.
        activeView.saveSuggestion(url, title);
    }

    public final void setTitle(String title) {
        this.title = title;
        // The stored title is always updated, but the address text only while the address layout
        // is shown.
        if (activeView == addressLayout) {
            addressLayout.setAddressText(title);
        }
    }

    public final void navigateTo(String url) {
        this.url = url;
        // The title is cleared because it belonged to the previous page.
        title = null;
        if (url == null || url.equals("yolo:home")) {
            switchState(ViewState.STATE_HOME, true, false);
        } else {
            switchState(ViewState.STATE_ADDRESS, true, false);
        }
        // The URL becomes the query of the layout that is active after the switch.
        activeView.setQuery(url);
    }
}

/*
 * Shows the popular-sites grid with the header hidden, using data under the provider key
 * "POPPULAR_SITE", plus an edit mode. bindContent copies the cached list into items and pushes it
 * to PopularSitesView; setSites, which takes Site lists, collapses them before showing them. The
 * view copies whatever it is given, so the widget's items and the view's list are separate. Edit
 * mode lives in the view: setEditMode switches it and tells the hosting TabHost to show or hide
 * its done button, and isEditing reads it back.
 */
package net.telrero.browsermini.view.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.telrero.browsermini.R;
import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.controllerv2.TabHost;
import net.telrero.browsermini.controllerv2.ThemeController;
import net.telrero.browsermini.controllerv2.feed.FeedDataLoader;
import net.telrero.browsermini.database.daomaster.PopularSite;
import net.telrero.browsermini.model.Site;
import net.telrero.browsermini.model.feed.WidgetFeed;

public class PopularSiteWidget extends BaseFeedView<PopularSite> {
    PopularSitesView sitesView;

    public PopularSiteWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Replaces the shown sites with the collapsed loaded list.
    final void setSites(List<Site> data) {
        items.clear();
        if (data != null) {
            items.addAll(FeedDataLoader.PopularSiteLoader.collapse(data));
        }
        sitesView.setItems(items);
    }

    @Override
    protected final void reload() {
        BrowserApplication.getInstance().getFeedDataProvider().loadASync("POPPULAR_SITE", new PopularSitesCallback(this));
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.layout_popular_site_content;
    }

    /**
     * Left empty, so theme changes make no change to this widget's own content.
     */
    @Override
    protected final void applyTheme(ThemeController themeController) {

    }

    @Override
    protected final void onContentReady(ViewGroup items) {
        sitesView = (PopularSitesView) findViewById(R.id.popularSiteView);
        // The long-click and delete listeners each hold this widget, and passing this as the feed
        // view lets the grid's getFeedView reach back to it.
        sitesView.init(new PopularSiteLongClickListener(this), new PopularSiteClickListener(this), this);
        header.setVisibility(GONE);
        // Must exist before bindContent or setSites run, since both clear it without a null
        // check.
        this.items = new ArrayList<PopularSite>();
    }

    public final boolean isEditing() {
        // Reads the view's edit-mode flag, which is true only after setEditMode(true).
        return sitesView.recycleViews();
    }

    @Override
    public final void bindContent(WidgetFeed feed) {
        // Unchecked cast; when nothing is cached, items stay as they were and the loading
        // animation keeps running.
        List<PopularSite> data = (List<PopularSite>) BrowserApplication.getInstance().getFeedDataProvider().getAndSyncIfNeed("POPPULAR_SITE", new PopularSitesCallback(this));
        if (data != null) {
            items.clear();
            items.addAll(data);
            sitesView.setItems(items);
            stopAnimation();
        }
    }

    /**
     * The done button follows the flag passed in; the cast requires the context to be a TabHost.
     */
    public final void setEditMode(boolean editing) {
        sitesView.setEditing(editing);
        ((TabHost) getContext()).showDoneButton(editing);
    }
}

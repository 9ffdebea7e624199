package net.telrero.browsermini.view.homepage;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import net.bribeza.ui.dragrecycleview.DragRecycleView;
import net.telrero.browsermini.R;
import net.telrero.browsermini.adapter.TopSiteAdapter;
import net.telrero.browsermini.content.TopSitesLoader;
import net.telrero.browsermini.controllerv2.TabHost;
import net.telrero.browsermini.database.daomaster.Site;
import net.telrero.browsermini.view.AddSiteButton;
import net.telrero.browsermini.view.ProgressLoading;

/**
 * The speed-dial page of the home page: the top sites in a grid that can be reordered by drag and
 * emptied by delete while in edit mode. A long press on a tile starts edit mode; Back ends it, and
 * ending it saves the order. The last tile is the store (a site without id).
 */
public class HomePageView extends FrameLayout implements Reloadable {

    private static final int COLUMNS = 4;

    ProgressLoading loadingState;
    DragRecycleView sitesView;
    private View emptyView;
    private TabHost tabHost;
    private TopSiteAdapter adapter;
    private final List<Site> sites = new ArrayList<>();
    private boolean editMode;

    public HomePageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        loadingState = (ProgressLoading) findViewById(R.id.progessLoading);
        sitesView = (DragRecycleView) findViewById(R.id.sitesView);
        emptyView = findViewById(R.id.emptyView);
        sitesView.setLayoutManager(new GridLayoutManager(getContext(), COLUMNS));
        adapter = new TopSiteAdapter(sites, new RemoveSiteClickListener(this),
                new EditModeLongClickListener(this), new OpenSiteClickListener(this));
        sitesView.setAdapter(adapter);
    }

    /**
     * The drag layer must be set before the grid is attached to a window (it registers there as a
     * drop target), so the host is set while the content is bound.
     */
    final void setTabHost(TabHost tabHost) {
        this.tabHost = tabHost;
        sitesView.setDragLayer(tabHost.getNativeHomePage());
    }

    /**
     * Loads the top sites again: from the database, or from the server when none is stored.
     */
    @Override
    public final void reload() {
        new TopSitesLoader(getContext(), new SiteLoadListener(this)).start();
    }

    final void showEmptyView() {
        emptyView.setVisibility(VISIBLE);
    }

    final void addSitesOnView(List<Site> loaded) {
        sites.clear();
        if (loaded != null) {
            sites.addAll(loaded);
        }
        if (!sites.isEmpty()) {
            emptyView.setVisibility(GONE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Adds a site just saved from the store page, before the store tile.
     */
    public final void addSite(Site site) {
        int index = sites.size();
        if (index > 0 && sites.get(index - 1).getId() == null) {
            index--;
        }
        sites.add(index, site);
        emptyView.setVisibility(GONE);
        adapter.notifyDataSetChanged();
    }

    public final boolean isEditMode() {
        return editMode;
    }

    /**
     * Shows or hides the delete icons. The adapter saves every site, with its position, as it
     * changes mode.
     */
    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
        adapter.setEditMode(editMode);
        adapter.notifyDataSetChanged();
    }

    /**
     * The store opened from the speed dial is showing (true) or has been left for another page
     * (false); the store tile shows it.
     */
    public final void setVisible(boolean visible) {
        setActive(visible);
    }

    /**
     * Marks the store tile while the store page is open.
     */
    public final void setActive(boolean active) {
        int count = sitesView.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = sitesView.getChildAt(i);
            if (child instanceof AddSiteButton) {
                child.setActivated(active);
            }
        }
    }

    /**
     * A tile opens its site in the current tab; the store tile also marks the store as open. In
     * edit mode a tap does nothing.
     */
    private static final class OpenSiteClickListener implements View.OnClickListener {
        final HomePageView view;

        OpenSiteClickListener(HomePageView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            Site site = (Site) v.getTag();
            if (view.editMode || site == null || view.tabHost == null) {
                return;
            }
            if (site.getId() == null) {
                view.setActive(true);
            }
            view.tabHost.loadUrl(site.getUrl());
        }
    }

    private static final class EditModeLongClickListener implements View.OnLongClickListener {
        final HomePageView view;

        EditModeLongClickListener(HomePageView view) {
            this.view = view;
        }

        @Override
        public boolean onLongClick(View v) {
            if (!view.editMode) {
                view.setEditMode(true);
            }
            return true;
        }
    }
}

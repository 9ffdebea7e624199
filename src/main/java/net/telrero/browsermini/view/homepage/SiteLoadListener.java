package net.telrero.browsermini.view.homepage;

import android.view.View;

import java.util.List;

import net.telrero.browsermini.content.TopSitesLoader;
import net.telrero.browsermini.database.daomaster.Site;
import net.telrero.browsermini.util.CollectionUtils;

/**
 * The class is used to receive the site load status.
 */
final class SiteLoadListener implements TopSitesLoader.TopSitesCallback {
    final HomePageView view;

    SiteLoadListener(HomePageView view) {
        this.view = view;
    }

    /**
     * INVISIBLE keeps the grid's layout space while loading, so the page does not shift when it
     * reappears.
     */
    @Override
    public final void onLoadStarted() {
        //Show the loading view
        view.loadingState.show();
        // Hides the home page sites grid view and showing the loading view while data loading.
        view.sitesView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onSitesLoaded(List<Site> sites) {
        // A null or empty result still reaches addSitesOnView after the empty view is shown, and
        // the grid is made visible either way.
        if (CollectionUtils.isEmpty(sites)) {
            view.showEmptyView();
        }
        view.addSitesOnView(sites);
        // shows the home page sites grid view after loading the data.
        view.sitesView.setVisibility(View.VISIBLE);
        // Hide the loading view.
        view.loadingState.hide();
    }
}

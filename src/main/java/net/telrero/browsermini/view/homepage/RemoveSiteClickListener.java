/*
 * Deletes a site from the home page's sites view when its remove control is clicked.
 */
package net.telrero.browsermini.view.homepage;

import android.view.View;

final class RemoveSiteClickListener implements View.OnClickListener {
    final HomePageView view;

    RemoveSiteClickListener(HomePageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view's parent, not the control itself, is handed to deleteItem.
        view.sitesView.deleteItem((View) v.getParent());
    }
}

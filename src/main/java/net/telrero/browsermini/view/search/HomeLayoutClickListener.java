/*
 * Handles a tap on the home page address layout the same way as the address layout: it logs, then
 * switches the SearchFrame to the search state.
 */
package net.telrero.browsermini.view.search;

import android.view.View;

import net.telrero.browsermini.util.Logger;

final class HomeLayoutClickListener implements View.OnClickListener {
    final SearchFrame frame;

    HomeLayoutClickListener(SearchFrame searchframe) {
        frame = searchframe;
    }

    @Override
    public final void onClick(View view) {
        Logger.log("homePageAdressLayout click");
        frame.showState(SearchFrame.ViewState.STATE_SEARCH);
    }
}

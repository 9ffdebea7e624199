/*
 * Handles a tap on the address layout by logging it and asking the SearchFrame it was built with
 * to switch to the search state.
 */
package net.telrero.browsermini.view.search;

import android.view.View;

import net.telrero.browsermini.util.Logger;

final class AddressLayoutClickListener implements View.OnClickListener {
    final SearchFrame frame;

    AddressLayoutClickListener(SearchFrame searchframe) {
        frame = searchframe;
    }

    @Override
    public final void onClick(View view) {
        Logger.log("addressLayout click");
        frame.showState(SearchFrame.ViewState.STATE_SEARCH);
    }
}

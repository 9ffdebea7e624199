package net.telrero.browsermini.view;

import android.view.View;

final class SearchClickListener implements View.OnClickListener {
    final AddressAndSerchBarView searchBar;
    SearchClickListener(AddressAndSerchBarView searchBar) {
        this.searchBar = searchBar;
    }


    /**
     * Tapping the address label switches the bar to address mode.
     */
    public final void onClick(View v) {
        AddressAndSerchBarView.enterAddressMode(searchBar);
    }
}

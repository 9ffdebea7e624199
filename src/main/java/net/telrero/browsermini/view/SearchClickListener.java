package net.telrero.browsermini.view;

import android.view.View;

final class SearchClickListener implements View.OnClickListener {
    final AddressAndSerchBarView searchBar;
    SearchClickListener(AddressAndSerchBarView searchBar) {
        this.searchBar = searchBar;
    }


    /**
     * All search handling lives in AddressAndSerchBarView.onSearchClick.
     */
    public final void onClick(View v) {
        AddressAndSerchBarView.onSearchClick(searchBar);
    }
}

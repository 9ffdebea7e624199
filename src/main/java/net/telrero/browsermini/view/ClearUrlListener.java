/*
 * Click listener that sets the bar's addressInput field to an empty string on each click, while
 * the search field stays as it is.
 */
package net.telrero.browsermini.view;

import android.view.View;

final class ClearUrlListener implements View.OnClickListener {
    final AddressAndSerchBarView searchBar;

    ClearUrlListener(AddressAndSerchBarView searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public final void onClick(View paramView) {
        searchBar.addressInput.setText("");
    }
}

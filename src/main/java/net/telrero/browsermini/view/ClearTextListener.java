/*
 * Click listener that empties the searchInput field of the AddressAndSerchBarView it was given,
 * and changes nothing else in the bar.
 */
package net.telrero.browsermini.view;

import android.view.View;

final class ClearTextListener implements View.OnClickListener {
    final AddressAndSerchBarView searchBar;
    ClearTextListener(AddressAndSerchBarView searchBar) {
        this.searchBar = searchBar;
    }
    @Override
    public final void onClick(View v) {
        searchBar.searchInput.setText("");
    }
}

/*
 * Click listener that passes each click to the static AddressAndSerchBarView.enterSearchMode,
 * using the bar it was given at construction, and does nothing else itself.
 */
package net.telrero.browsermini.view;

import android.view.View;

final class SearchActionListener implements View.OnClickListener {
    final AddressAndSerchBarView searchBar;
    SearchActionListener(AddressAndSerchBarView searchBar){
        this.searchBar = searchBar;
    }
    @Override
    public final void onClick(View v) {
        AddressAndSerchBarView.enterSearchMode(searchBar);
            
    }

    
}

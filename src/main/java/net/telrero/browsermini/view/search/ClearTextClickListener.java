/*
 * Empties the address input of the SearchAddressLayout it was built with whenever its view is
 * tapped, leaving focus and keyboard untouched.
 */
package net.telrero.browsermini.view.search;

import android.view.View;

final class ClearTextClickListener implements View.OnClickListener {
    final SearchAddressLayout layout;

    ClearTextClickListener(SearchAddressLayout searchaddresslayout) {
        layout = searchaddresslayout;
    }

    @Override
    public final void onClick(View view) {
        layout.addressInput.setText("");
    }
}

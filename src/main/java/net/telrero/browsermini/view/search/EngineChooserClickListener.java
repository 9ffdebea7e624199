/*
 * On a tap, asks the layout's tab host to open the search-engine chooser and then hides the
 * layout's keyboard.
 */
package net.telrero.browsermini.view.search;

import android.view.View;

final class EngineChooserClickListener implements View.OnClickListener {
    final SearchAddressLayout layout;

    EngineChooserClickListener(SearchAddressLayout searchaddresslayout) {
        layout = searchaddresslayout;
    }

    @Override
    public final void onClick(View view) {
        // tabHost is dereferenced without a null check, so it must be set before this listener can
        // fire.
        layout.tabHost.openSearchEngineChooser();
        layout.hideKeyboard();
    }
}

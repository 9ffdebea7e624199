/*
 * Hides the search provider container it was built for whenever the view it is attached to is
 * tapped.
 */
package net.telrero.browsermini.view.search;

import android.view.View;

final class SearchProviderContainerClickListener
        implements android.view.View.OnClickListener {

    final SearchProviderContainer container;

    SearchProviderContainerClickListener(SearchProviderContainer searchprovidercontainer) {
        container = searchprovidercontainer;
    }

    @Override
    public final void onClick(View view) {
        container.hide();
    }
}

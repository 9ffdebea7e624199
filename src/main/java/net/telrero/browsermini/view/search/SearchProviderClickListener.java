/*
 * Saves the tapped search provider as the current choice and closes the chooser. The view's tag
 * gives the provider, its position in the provider list is stored in the "search" preference, and
 * the parent container is hidden.
 */
package net.telrero.browsermini.view.search;

import android.view.View;

import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.uicomponent.logging.Logger;

final class SearchProviderClickListener implements View.OnClickListener {
    final SearchProviderCollectionView collectionView;

    SearchProviderClickListener(SearchProviderCollectionView searchprovidercollectionview) {
        collectionView = searchprovidercollectionview;
    }

    @Override
    public final void onClick(View view) {
        Logger.log("");
        SearchProviderCollectionView.SearchProvider provider = (SearchProviderCollectionView.SearchProvider) view.getTag();
        // The stored value is the provider's position, e.g. the third provider stores 2; indexOf
        // gives -1 for a provider not in the list.
        BrowserApplication.getInstance().getTabManager().getPreference("search").setValue(Integer.valueOf(
                collectionView.providers.indexOf(provider)));
        ((SearchProviderContainer) collectionView.getParent()).hide();
    }
}

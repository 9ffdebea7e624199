/*
 * Replaces the layout's history suggestions with each delivered batch, then asks the layout to
 * rebuild its combined list.
 */
package net.telrero.browsermini.view.search;

import java.util.List;

final class FirstListCallback implements SearchSuggestionFilter.SuggestionListener {
    final SearchAddressLayout layout;

    FirstListCallback(SearchAddressLayout searchaddresslayout) {
        layout = searchaddresslayout;
    }

    @Override
    public final void onSuggestionsReady(List<SearchItem> list) {
        // The old entries are cleared even when the batch is null, so a failed lookup leaves this
        // section empty rather than stale.
        layout.historySuggestions.clear();
        if (list != null) {
            layout.historySuggestions.addAll(list);
        }
        layout.refreshSuggestions();
    }
}

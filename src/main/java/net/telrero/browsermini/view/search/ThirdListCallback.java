package net.telrero.browsermini.view.search;

import java.util.List;

final class ThirdListCallback implements SearchSuggestionFilter.SuggestionListener {
    final SearchAddressLayout layout;

    ThirdListCallback(SearchAddressLayout searchaddresslayout) {
        layout = searchaddresslayout;
    }

    @Override
    public final void onSuggestionsReady(List<SearchItem> list) {
        // Replaces rather than appends the URL suggestions; a null list leaves them empty.
        layout.urlSuggestions.clear();
        if (list != null) {
            layout.urlSuggestions.addAll(list);
        }
        layout.refreshSuggestions();
    }
}

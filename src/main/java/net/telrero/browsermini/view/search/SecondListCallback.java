package net.telrero.browsermini.view.search;

import java.util.List;

final class SecondListCallback implements SearchSuggestionFilter.SuggestionListener {
    final SearchAddressLayout layout;

    SecondListCallback(SearchAddressLayout searchaddresslayout) {
        layout = searchaddresslayout;
    }

    @Override
    public final void onSuggestionsReady(List<SearchItem> list) {
        // Replaces rather than appends the bookmark suggestions; a null list leaves them empty.
        layout.bookmarkSuggestions.clear();
        if (list != null) {
            layout.bookmarkSuggestions.addAll(list);
        }
        layout.refreshSuggestions();
    }
}

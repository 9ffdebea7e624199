/*
 * Produces search-engine suggestions for typed text, but only when filtering is enabled and the
 * text looks like a search rather than a URL. The engine is picked by the integer "search"
 * preference from the tab manager, which indexes the providers list. The chosen QueryFilter is run
 * directly on this filter's worker thread, and each returned string is wrapped as a SearchItem.
 * The listener receives a list every time, which is empty when no search was made.
 */
package net.telrero.browsermini.view.search;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.util.Logger;
import net.telrero.browsermini.view.setting.Preference;
import net.telrero.browsermini.view.search.searchengine.BingSearchEngine;
import net.telrero.browsermini.view.search.searchengine.DuckDuckGoSearchEngine;
import net.telrero.browsermini.view.search.searchengine.GoogleSearch;
import net.telrero.browsermini.view.search.searchengine.GoogleSearchEngine;
import net.telrero.browsermini.view.search.searchengine.YahooSearchEngine;

public final class SearchSuggestionFilter extends Filter {

    private SuggestionListener listener;

    /**
     * Index i is the provider used when the search preference holds i; indexes 0 and 1 both hold a
     * GoogleSearch.
     */
    private List<QueryFilter> providers;

    /**
     * False by default, so no engine is queried until setEnabled(true).
     */
    private boolean enabled;

    public interface SuggestionListener {
        void onSuggestionsReady(List<SearchItem> searchItems);
    }

    public SearchSuggestionFilter(SuggestionListener listener) {
        this.listener = listener;
        providers = new ArrayList<>();
        providers.add(new GoogleSearch());
        providers.add(new GoogleSearch());
        providers.add(new GoogleSearchEngine());
        providers.add(new BingSearchEngine());
        providers.add(new YahooSearchEngine());
        providers.add(new DuckDuckGoSearchEngine());
    }

    @Override
    protected final Filter.FilterResults performFiltering(CharSequence constraint) {
        List<SearchItem> result = new ArrayList<>();
        boolean isSearch = false;
        if (enabled) {
            isSearch = false;
            if (constraint != null) {
                String constraintString = constraint.toString();
                // Empty text and text over 50 characters are skipped; the length is checked before
                // trimming.
                if (!constraintString.equals("") && constraintString.length() <= 50) {
                    constraintString = constraintString.trim();
                    if (constraintString.startsWith("www.")) {
                        constraintString = "http://" + constraintString;
                    } else if (constraintString.startsWith("ftp.")) {
                        constraintString = "ftp://" + constraintString;
                    }
                    boolean containsSpace = constraintString.contains(" ");
                    boolean containsDot = constraintString.contains(".");
                    boolean isUrl = constraintString.contains("yolo:");
                    // Text is treated as a search if it has a space or no dot, and does not
                    // contain yolo:. Examples: "cats" (no dot) and "news today" (space) are
                    // searches; "example.com" and "yolo:home" are not.
                    if ((containsSpace || !containsDot) && !isUrl) {
                        isSearch = true;
                    }
                }
            }
        }

        FilterResults filterResults = new FilterResults();

        if (!isSearch) {
            // The empty list is still sent on, so the listener is told to clear its suggestions.
            filterResults.values = result;
        } else {
            Preference.IntPreference pref = (Preference.IntPreference) BrowserApplication
                    .getInstance().getTabManager().getPreference("search");
            Logger.log(pref.getValue());
            // The preference value must be a valid index (0 to 5), or get throws
            // IndexOutOfBoundsException.
            QueryFilter provider = providers.get((Integer) pref.getValue());
            // The query is the original constraint, not the trimmed and scheme-prefixed string
            // used for the check above.
            provider.setQuery(constraint.toString());
            // Runs synchronously on this filter's worker thread, so a network fetch inside does
            // not block the UI.
            FilterResults internal = provider.runQuery();

            result.addAll(toSearchResults((List) internal.values));
            filterResults.values = result;
        }

        return filterResults;
    }

    /**
     * Each string becomes a SearchItem through the single-argument constructor, keeping the
     * provider's order.
     */
    private static List<SearchItem> toSearchResults(List<String> suggestions) {
        List<SearchItem> results = new ArrayList<>();
        for (int i = 0, size = suggestions.size(); i < size; i++) {
            results.add(new SearchItem(suggestions.get(i)));
        }
        return results;
    }

    @Override
    protected final void publishResults(CharSequence constraint, FilterResults results) {
        List<SearchItem> result = (List<SearchItem>) results.values;
        // performFiltering always sets a list, so this check only guards against results that did
        // not come from it.
        if (result != null) {
            listener.onSuggestionsReady(result);
        }
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

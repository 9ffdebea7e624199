/*
 * Filter that looks up browsing-history entries whose URL contains the typed text. It hands at
 * most two of them to a SuggestionListener as site-type SearchItems. As with any Android Filter,
 * the query runs in performFiltering on a worker thread and the result is delivered through
 * publishResults on the UI thread.
 */
package net.telrero.browsermini.view.search;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.database.daomaster.HistorySite;
import net.telrero.browsermini.database.daomaster.HistorySiteDao;

public final class HistoryFilter extends Filter {

    private SearchSuggestionFilter.SuggestionListener listener;
    /**
     * Row cap passed to the query builder's limit.
     */
    private int limit = 2;

    private List<SearchItem> results;

    public HistoryFilter(SearchSuggestionFilter.SuggestionListener listener) {
        this.listener = listener;
        results = new ArrayList<>(2);
    }

    @Override
    protected final Filter.FilterResults performFiltering(CharSequence constraint) {
        // Surrounding % wildcards make the LIKE match the text at any position in the URL; a null
        // constraint turns into the text "null".
        String url = "%" + constraint + "%";
        List<HistorySite> sites = BrowserApplication.getInstance().getDaoSession().getHistorySiteDao()
                .queryBuilder().limit(limit)
                .where(HistorySiteDao.Properties.Url.like(url)).list();

        Filter.FilterResults results = new Filter.FilterResults();

        // A new list instance is filled on every run.
        this.results = new ArrayList<>(2);
        for (HistorySite site : sites) {
            // Inserting at index 0 reverses the query order, so the last row fetched is shown
            // first. Type 1 selects the URL line and the site icon in SearchItemView.
            this.results.add(0, new SearchItem(site.getTitle(), site.getUrl(), 1));
        }

        results.values = this.results;
        results.count = this.results.size();
        return results;
    }

    @Override
    protected final void publishResults(CharSequence constraint, Filter.FilterResults results) {
        // Hands the list built in performFiltering to the listener on the UI thread.
        listener.onSuggestionsReady((List) results.values);
    }
}

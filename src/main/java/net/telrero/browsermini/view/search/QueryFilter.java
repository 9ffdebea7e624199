/*
 * Base for suggestion sources that are run directly rather than through filter(): setQuery stores
 * the text, and runQuery then passes it to performFiltering on the calling thread.
 */
package net.telrero.browsermini.view.search;

import android.widget.Filter;

public abstract class QueryFilter extends Filter {

    private String query;

    public final FilterResults runQuery() {
        return performFiltering(query);
    }

    public final void setQuery(String query) {
        this.query = query;
    }


    /**
     * Empty, since results are read from runQuery's return value.
     */
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {

    }
}

/*
 * Shows search results in a RecyclerView. Each row is inflated from one layout whose root must be
 * a SearchItemView, and binding passes the SearchItem at that position to the view's bind method.
 * The list is held by reference, so its current contents decide the count and the data.
 */
package net.telrero.browsermini.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.telrero.browsermini.R;
import net.telrero.browsermini.view.search.SearchItem;
import net.telrero.browsermini.view.search.SearchItemView;

public final class SearchAdapter extends RecyclerView.Adapter {
    private List<SearchItem> items;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows share this one layout, because getItemViewType is not overridden.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item_view, parent, false);
        return new SearchViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SearchItemView) ((SearchAdapter.SearchViewHolder) holder).itemView).bind(this.items.get(position));
    }

    public SearchAdapter(List<SearchItem> items) {
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public static final class SearchViewHolder extends RecyclerView.ViewHolder {
        public SearchViewHolder(View view) {
            super(view);
        }
    }
}

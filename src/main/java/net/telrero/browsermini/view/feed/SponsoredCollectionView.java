/*
 * Fixed grid of sponsored entries. attach sets up five columns, an add animator and a
 * SponsoredAdapter over a list the view creates itself. setItems then replaces that list's
 * contents and notifies the adapter. attach must run before setItems, because the list and the
 * adapter only exist after it.
 */
package net.telrero.browsermini.view.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.telrero.browsermini.R;
import net.telrero.browsermini.adapter.BaseListAdapter;
import net.telrero.browsermini.model.Sponsored;
import net.telrero.browsermini.view.collectionviewadapter.FixedCollectionAdapterView;
import net.telrero.browsermini.view.collectionviewadapter.ItemAddAnimatorFactory;

public class SponsoredCollectionView  extends FixedCollectionAdapterView {

    private List<Sponsored> items;
    private SponsoredAdapter adapter3;
    private BaseFeedView feedView;

    public SponsoredCollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Each call creates a fresh list and adapter, so any items set earlier are dropped.
     */
    public final void attach(BaseFeedView feedView) {
        this.feedView = feedView;
        items = new ArrayList<>();
        // The column count and the fixed child count are both 5, the same number passed to the
        // adapter.
        setColumnCount(5);
        setFixedChildCount(5);
        setItemAnimatorProvider(new ItemAddAnimatorFactory.DefaultItemAddAnimator());
        adapter3 = new SponsoredAdapter(items);
        setAdapter(adapter3);
    }

    public final void setItems(List<Sponsored> list) {
        // A null list leaves the current items in place, and an empty list clears them. The list
        // is cleared and refilled rather than replaced, because it is the one handed to the
        // adapter in attach.
        if (list != null) {
            items.clear();
            items.addAll(list);
            adapter3.notifyDataSetChanged();
        }
    }

    private static final class SponsoredAdapter extends BaseListAdapter<Sponsored> {

        public SponsoredAdapter(List<Sponsored> items) {
            super(items, 5);
        }

        @Override
        public final View createItemView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused when one is offered. Otherwise sponsored_item is inflated,
            // and its root must be a SponsoredItem for the cast below to work.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sponsored_item, parent, false);
            }

            SponsoredItem itemView = (SponsoredItem) convertView;
            itemView.bindItem(items.get(position));
            return convertView;
        }
    }

}

/*
 * Data observer that rebuilds a CollectionAdapterView whenever its adapter reports a change or an
 * invalidation, by recycling all children and then filling the view again.
 */
package net.telrero.browsermini.view.collectionviewadapter;

import android.database.DataSetObserver;

import net.telrero.browsermini.util.Logger;

final class AdapterDataObserver extends DataSetObserver {
    final CollectionAdapterView view;

    AdapterDataObserver(CollectionAdapterView view) {
        this.view = view;
    }

    @Override
    public final void onChanged() {
        super.onChanged();
        Logger.log("");
        // Recycling first lets fillViews hand the removed views back to the adapter for reuse.
        this.view.recycleViews();
        this.view.fillViews();
    }

    @Override
    public final void onInvalidated() {
        super.onInvalidated();
        Logger.log("");
        this.view.recycleViews();
        this.view.fillViews();
    }
}

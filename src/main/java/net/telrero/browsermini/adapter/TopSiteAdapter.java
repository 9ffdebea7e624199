/*
 * Drives the grid of top sites, including drag reordering and removal through DragAdapterCallback.
 * A Site with a null id is drawn as an add-site tile (view type 1), and every other Site as a
 * TopSiteItem (view type 0). Edit mode toggles the delete control on site tiles when they are
 * bound. moveItem and removeItem change the shared list in place and leave the change
 * notifications to the caller. Removal deletes from the database at once. Changed positions are
 * written by the updates in setEditMode.
 */
package net.telrero.browsermini.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import net.telrero.browsermini.R;
import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.database.daomaster.Site;
import net.telrero.browsermini.util.Logger;
import net.telrero.browsermini.view.TopSiteItem;
import net.bribeza.ui.dragrecycleview.DragAdapterCallback;
import net.bribeza.ui.dragrecycleview.DragItem;

/**
 * Top site adapter
 */
public final class TopSiteAdapter extends RecyclerView.Adapter implements DragAdapterCallback {
    private List<Site> sites;
    private View.OnClickListener onAddClickListener;
    private View.OnClickListener onSiteClickListener;
    private View.OnLongClickListener onSiteLongClickListener;
    private boolean editMode;

    public TopSiteAdapter(List<Site> sites, View.OnClickListener onSiteClickListener,
                          View.OnLongClickListener onSiteLongClickListener, View.OnClickListener onAddClickListener) {
        this.sites = sites;
        this.onSiteClickListener = onSiteClickListener;
        this.onSiteLongClickListener = onSiteLongClickListener;
        this.onAddClickListener = onAddClickListener;
        this.editMode = false;
    }

    /**
     * Only stored here. The delete controls change when rows are next bound.
     */
    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
        int size = this.sites.size();

        // Saves each site whose id is non-empty through the DAO, which persists positions changed
        // by moveItem. Sites with a null or empty id are skipped.
        for (int i = 0; i < size; ++i) {
            if (!TextUtils.isEmpty(this.sites.get(i).getId())) {
                // update site item
                BrowserApplication.getInstance().getDaoSession()
                        .getSiteDao().update(this.sites.get(i));
            }
        }

    }

    @Override
    public final int getItemViewType(int position) {
        // Only a null id marks the add tile. An empty id still counts as a site, and the base
        // class returns 0.
        return this.sites.get(position).getId() == null ? 1 : super.getItemViewType(position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TopSiteViewHolder viewHolder;
        // Site tiles get the long-click listener, the add-click listener for taps, and the
        // site-click listener as TopSiteItem's delete handler. The add tile only gets the
        // add-click listener.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_site_item,
                    parent, false);
            itemView.setOnLongClickListener(this.onSiteLongClickListener);
            itemView.setOnClickListener(this.onAddClickListener);
            ((TopSiteItem) itemView).setDeleteListener(this.onSiteClickListener);
            viewHolder = new TopSiteViewHolder(itemView);
        } else {
            View addItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_top_site_item,
                    parent, false);
            addItemView.setOnClickListener(this.onAddClickListener);
            viewHolder = new TopSiteViewHolder(addItemView);
        }

        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (this.getItemViewType(position) == 0) {
            ((TopSiteItem) holder.itemView).bindSite(this.sites.get(position));
            ((TopSiteItem) holder.itemView).setDeleteVisible(this.editMode);
        }

        // Both kinds of tile carry their Site as the tag, so the listeners can tell which entry
        // was touched.
        holder.itemView.setTag(this.sites.get(position));
    }

    @Override
    public final int getItemCount() {
        // Returns 0 for a null list. The other methods read the list without this check.
        return this.sites == null ? 0 : this.sites.size();
    }

    @Override
    public final int getPosition(Object data) {
        // Returns -1 when the object is not in the list, because it uses List.indexOf.
        return this.sites.indexOf(data);
    }

    @Override
    public final void moveItem(int fromPosition, int toPosition) {
        Logger.log("fromPosition " + fromPosition + " toPosition " + toPosition);
        // The two sites trade their stored position values, then their list slots. Moving 1 to 3
        // gives the site at 1 position 3 and the site at 3 position 1. The sites in between are
        // left unchanged.
        Site move = this.sites.get(fromPosition);
        Site delta = this.sites.get(toPosition);
        move.setPosition(toPosition);
        delta.setPosition(fromPosition);
        Collections.swap(this.sites, fromPosition, toPosition);
    }

    @Override
    public final void removeItem(int position) {
        // The database row is deleted first, then the same object is removed from the list. Other
        // sites keep their stored position values.
        Site site = this.sites.get(position);
        BrowserApplication.getInstance().getDaoSession().getSiteDao().delete(site);
        Logger.log("onItemdismiss " + position);
        this.sites.remove(site);
    }

    @Override
    public final boolean isDropCandidate(DragItem item) {
        return item.isDragEnabled();
    }

    private static final class TopSiteViewHolder extends RecyclerView.ViewHolder {
        public TopSiteViewHolder(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Lists BoostItem entries in an Android list view. getCount and getItem read the list passed to
 * the constructor. getView reuses a recycled row or inflates a new one, then binds the entry's
 * icon, name and description.
 */
package net.telrero.common.booster;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import net.telrero.common.booster.core.BoostItem;

public final class AppListAdapter extends BaseAdapter{

    /**
     * The list is stored as given, not copied, so later changes to it show up on the next getCount
     * or getView.
     */
    private ArrayList<BoostItem> items;
    
    @Override
    public final Object getItem(int i) {
        return this.getItemAt(i);
    }
    
    public AppListAdapter(ArrayList<BoostItem> items) {
        super();
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }
    
    private BoostItem getItemAt(int i) {
        return this.items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int index, View view, ViewGroup parent) {
        View v = view;
        if (v == null) {
            // The row is inflated with attachToRoot false. Its root must be a
            // UserProfileContentView, or the cast below throws ClassCastException.
            v = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.Layouts.layoutItem, parent, false);
        }
        
        BoostItem entry = getItemAt(index);
        ((UserProfileContentView) v).bind(entry.getIcon(), entry.getName(), entry.getDescription());

        return v;
    }

}

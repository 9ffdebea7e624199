/*
 * Supplies an abstract list adapter whose row count is the fixed number passed to its constructor
 * rather than the backing list's size. It looks items up in the list and returns null for
 * positions past its end. Subclasses build each row in createItemView, which getView calls only
 * when an item exists at that position.
 */
package net.telrero.browsermini.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected List<T> items;
    private int count;
    /**
     * Set only by the private constructor, which always sets it to true, so the count passed in
     * governs getCount.
     */
    private boolean fixedCountMode;

    private BaseListAdapter(List<T> items, int count, byte marker) {
        this.items = items;
        this.count = count;
        this.fixedCountMode = true;
    }

    /**
     * Callers pick the row count here, and it may differ from items.size(). Positions beyond the
     * list then yield null rows.
     */
    public BaseListAdapter(List<T> items, int count) {
        this(items, count, (byte) 0);
    }

    @Override
    public int getCount() {
        if (this.fixedCountMode) {
            return this.count;
        }
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public T getItem(int position) {
        return (this.items == null || position >= this.items.size()) ? null : this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A position past the end of the list, or a null list, returns no view, and createItemView
        // is skipped.
        if (this.getItem(position) == null) {
            return null;
        }
        return this.createItemView(position, convertView, parent);
    }

    public abstract View createItemView(int position, View convertView, ViewGroup parent);
}

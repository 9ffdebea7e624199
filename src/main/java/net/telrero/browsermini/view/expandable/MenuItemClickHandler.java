/*
 * Forwards a row click to the itemClickListener of the menu holding the row, and does nothing when
 * none is set.
 */
package net.telrero.browsermini.view.expandable;

import android.view.View;
import android.view.ViewGroup;

final class MenuItemClickHandler implements View.OnClickListener {
    final ExpandableMenuAction.MenuAdapter adapter;
    final ViewGroup parent;

    MenuItemClickHandler(ExpandableMenuAction.MenuAdapter adapter, ViewGroup parent) {
        this.adapter = adapter;
        this.parent = parent;
    }

    @Override
    public final void onClick(View view) {
        // parent must be an ExpandableMenuAction or this cast throws.
        if (((ExpandableMenuAction) parent).itemClickListener != null) {
            ((ExpandableMenuAction) parent).itemClickListener.onItemClick(view);
        }
    }
}

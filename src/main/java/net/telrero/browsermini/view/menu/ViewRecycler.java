/*
 * Pools views in lists keyed by an int, which here is a menu item id.
 */
package net.telrero.browsermini.view.menu;

import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class ViewRecycler {

    private SparseArray<List<View>> views;

    public ViewRecycler(){
        views = new SparseArray<List<View>>();
    }

    public final void recycle(View view, int type){
        List<View> recycledViews = views.get(type);
        if (recycledViews == null) {
            recycledViews = new ArrayList<View>();
            views.put(type, recycledViews);
        }
        recycledViews.add(view);

    }

    public final View obtain(int type) {
        List<View> viewList = views.get(type);

        // Returns null when the key has no list or an empty one; otherwise it removes and returns
        // the oldest view pooled under that key.
        return viewList == null ? null : (viewList.size() == 0 ? null : viewList.remove(0));
    }

}

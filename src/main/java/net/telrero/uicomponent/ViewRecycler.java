package net.telrero.uicomponent;

import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.telrero.uicomponent.logging.Logger;

/*
 * 自己实现的 viewRecycler，减少布局浪费
 * Views are kept in a scrap pool per viewType; getScrap hands back the first one of that pool
 */
public final class ViewRecycler {
    /**
     * One list per viewType, created on first addScrap for that type. Types never added have no
     * entry.
     */
    private SparseArray<List<View>> viewPools = new SparseArray<>();

    /**
     * There is no duplicate check. A view added twice sits in the pool twice and can be handed out
     * twice.
     */
    public final void addScrap(View getView, int viewType) {
        List<View> viewPool = viewPools.get(viewType);
        if (viewPool == null) {
            viewPool = new ArrayList<>();
            viewPool.add(getView);
            viewPools.put(viewType, viewPool);
        } else {
            viewPool.add(getView);
        }
        Logger.log("put getView " + viewPool.size() + " viewType " + viewType);
    }

    /**
     * 获取回收的view
     *
     * @param viewType getView type
     * @return getView with viewType, null if there is not existing
     */
    public final View getScrap(int viewType) {
        View recycledView;
        List<View> viewPool = viewPools.get(viewType);
        // This logs before the null check, so an unknown type prints "null" here.
        Logger.log("get getView " + viewPool + " viewType " + viewType);
        if (viewPool == null || viewPool.size() == 0)
            return null;
        else
            recycledView = viewPool.remove(0);
        return recycledView;
    }
}

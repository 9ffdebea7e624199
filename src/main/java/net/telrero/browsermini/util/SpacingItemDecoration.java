package net.telrero.browsermini.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Spacing Item Decoration Class. **/
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpacingItemDecoration( int spacing ) {
        this.spacing = spacing;
    }

    /**
     * Every item gets spacing below and none at the sides; top spacing is added only where
     * RecyclerView.c(view) is 0.
     */
    @Override
    public void a(Rect outRect, View view) {
        outRect.bottom = spacing;
        outRect.left = 0;
        outRect.right = 0;
        if ( RecyclerView.c( view ) == 0 )  {
            outRect.top = spacing;
        }
    }
}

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
     * the view's layout position is 0.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = spacing;
        outRect.left = 0;
        outRect.right = 0;
        if ( parent.getChildLayoutPosition( view ) == 0 )  {
            outRect.top = spacing;
        }
    }
}

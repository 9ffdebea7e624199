/*
 * A RecyclerView whose vertical flings start slower and so travel less far.
 */
package net.telrero.browsermini.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class SmoothRecyclerView extends RecyclerView {

    public SmoothRecyclerView(Context context) {
        super(context);
    }

    public SmoothRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmoothRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean fling(int velocityX, int velocityY) {
        // Vertical velocity is scaled by 0.7 and truncated, so 4000 px/s becomes 2800; horizontal
        // velocity passes unchanged.
        return super.fling(velocityX, (int) (velocityY * 0.7));
    }
}

/*
 * App bar that listens to its own offset changes and keeps the latest vertical offset, so
 * coordinator behaviors can read how far the bar has collapsed.
 */
package net.telrero.browsermini.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;

public class CustomAppbarLayout extends AppBarLayout implements AppBarLayout.OnOffsetChangedListener {


    private int verticalOffset;


    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Zero when the bar is fully shown, negative as it scrolls up.
        verticalOffset = i;
    }

    public CustomAppbarLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // track own offset changes
        addOnOffsetChangedListener(this);
    }

    public final int getVerticalOffset() {
        return verticalOffset;
    }
}

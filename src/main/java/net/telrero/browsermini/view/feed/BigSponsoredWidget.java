/*
 * Sponsored widget that keeps its parent's content setup but swaps in the big sponsored layout and
 * its own placement key.
 */
package net.telrero.browsermini.view.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import net.telrero.browsermini.R;

public class BigSponsoredWidget extends SmallSponsoredWidget {

    public BigSponsoredWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final String getPlacementKey() {
        return "left_panel_2";
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.big_sponsored_feed;
    }

    @Override
    protected final void onContentReady(ViewGroup contentLayout) {
        // Only delegates, so content setup matches the parent's.
        super.onContentReady(contentLayout);
    }
}

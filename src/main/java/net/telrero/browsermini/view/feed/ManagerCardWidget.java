/*
 * A fixed card that fetches no data. onContentReady creates an empty items list, hides the header,
 * stops the loading animation and makes the whole card clickable; bindContent only stops the
 * animation again, so every rebind ends in a non-loading state.
 */
package net.telrero.browsermini.view.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.ArrayList;

import net.telrero.browsermini.R;
import net.telrero.browsermini.model.Sponsored;
import net.telrero.browsermini.model.feed.WidgetFeed;

public class ManagerCardWidget extends BaseFeedView<Sponsored> {

    public ManagerCardWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.manager_card_content;
    }

    @Override
    protected final void onContentReady(ViewGroup items) {
        this.items = new ArrayList<>();
        header.setVisibility(GONE);
        stopAnimation();
        setOnClickListener(new ManagerCardClickListener(this));
    }

    @Override
    public final void bindContent(WidgetFeed feed) {
        stopAnimation();
    }
}

/*
 * Grid cell for one search provider, showing its icon and name. The child views are looked up
 * after inflation, so bind can only be called once onFinishInflate has run.
 */
package net.telrero.browsermini.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.telrero.browsermini.R;

public class SearchProviderItemView extends LinearLayout {

    private ImageView iconView;
    private TextView titleView;

    public SearchProviderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        iconView = (ImageView) findViewById(R.id.icon);
        titleView = (TextView) findViewById(R.id.title);
    }

    /**
     * Replaces both the icon and the text, so a reused cell shows no trace of its earlier
     * provider.
     */
    public final void bind(SearchProviderCollectionView.SearchProvider entry) {
        iconView.setImageResource(entry.getIconRes());
        titleView.setText(entry.getName());
    }
}

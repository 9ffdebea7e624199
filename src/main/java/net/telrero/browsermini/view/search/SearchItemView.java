/*
 * List row for one search suggestion. It shows a title, an optional URL line and an icon chosen by
 * the item's type. Types 0, 1 and 2 pick the search, site and suggestion icons. Colours and icons
 * come from the ThemeController of the hosting activity, and they are applied again on every bind
 * and whenever a theme change calls onApply.
 */
package net.telrero.browsermini.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.telrero.browsermini.R;
import net.telrero.browsermini.activity.YoloBrowserV2Activity;
import net.telrero.browsermini.controllerv2.ThemeController;
import net.telrero.browsermini.view.theme.ThemeApplyListener;

public class SearchItemView extends LinearLayout implements ThemeApplyListener {

    private ImageView iconView;
    private TextView titleView;
    private TextView urlView;
    private SearchItem item;

    public SearchItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.title);
        urlView = (TextView) findViewById(R.id.url);
        iconView = (ImageView) findViewById(R.id.suggestionIcon);
        // The item is stored as the tag in bind, so the click listener can find the item that is
        // currently bound.
        setOnClickListener(new SearchItemClickListener(this));
    }

    /**
     * Requires onFinishInflate to have run, because the child views are found there.
     */
    public final void bind(SearchItem item) {
        this.item = item;
        setTag(item);
        titleView.setText(item.getTitle());
        // Type 0 hides the URL line. Types 1 and 2 show it with the item's URL. Other values keep
        // the URL line's previous visibility and text.
        switch (item.getType()) {
            case 0:
                urlView.setVisibility(View.GONE);
                break;

            case 1:
                urlView.setVisibility(View.VISIBLE);
                urlView.setText(item.getUrl());
                break;

            case 2:
                urlView.setVisibility(View.VISIBLE);
                urlView.setText(item.getUrl());
                break;


            default:
                break;
        }

        // The context must be a YoloBrowserV2Activity; another context makes this cast throw
        // ClassCastException.
        onApply(((YoloBrowserV2Activity) getContext()).getThemeController());
    }

    @Override
    public void onApply(ThemeController controller) {
        setBackgroundColor(controller.getTheme().getBackgroundColor());
        titleView.setTextColor(controller.getTheme().getTextColor());
        urlView.setTextColor(controller.getTheme().getTextColor());

        if (item != null) {
            switch (item.getType()) {
                case 0:
                    iconView.setImageResource(controller.getTheme().getSearchIcon());
                    break;

                case 1:
                    iconView.setImageResource(controller.getTheme().getSiteIcon());
                    break;

                case 2:
                    iconView.setImageResource(controller.getTheme().getSuggestionIcon());
                    break;


                default:
                    break;
            }
        }
    }
}

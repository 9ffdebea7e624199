/*
 * Shows one site as a tile with a name and an optional logo, filled by bind once onFinishInflate
 * has found the child views. bind stores the site as the tag and then reapplies the current
 * theme's text colour to the name.
 */
package net.telrero.browsermini.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import net.telrero.browsermini.R;
import net.telrero.browsermini.activity.YoloBrowserV2Activity;
import net.telrero.browsermini.controllerv2.ThemeController;
import net.telrero.browsermini.model.Site;
import net.telrero.browsermini.view.theme.ThemeApplyListener;

public class NormalSiteItem extends RelativeLayout implements ThemeApplyListener{
    private TextView titleView;
    private ImageView logoView;

    public NormalSiteItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.textView);
        logoView = (ImageView) findViewById(R.id.imageView);
    }

    public final void bind(Site site) {
        if(site != null) {
            titleView.setText(site.getName());
            // An empty or null logo URL hides the logo with GONE so it takes no space; otherwise
            // the logo is shown and Picasso loads it asynchronously.
            if (!TextUtils.isEmpty(site.getLogo())) {
                logoView.setVisibility(VISIBLE);
                Picasso.with(getContext()).load(site.getLogo()).into(logoView);
            } else {
                logoView.setVisibility(GONE);
            }
            setTag(site);
        } else {
            titleView.setText("");
            logoView.setImageDrawable(null);
            setTag(site);
        }
        // Requires a YoloBrowserV2Activity context; any other context makes this cast throw
        // ClassCastException.
        onApply(((YoloBrowserV2Activity)getContext()).getThemeController());
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void onApply(ThemeController themeController) {
        titleView.setTextColor(themeController.getTheme().getTextColor());
    }
}

/*
 * Tile for one sponsored entry. After inflation it finds its title and icon views, prepares a
 * rounded-corner image transform and installs a click listener. bindItem then sets the name, loads
 * the icon through Picasso at a square size, and tags the view with the entry.
 */
package net.telrero.browsermini.view.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import net.telrero.browsermini.R;
import net.telrero.browsermini.model.Sponsored;
import net.telrero.browsermini.util.RoundedTransformBuilder;

public class SponsoredItem extends RelativeLayout {

    /**
     * Read from resources while the view is being constructed; the dimension is truncated to whole
     * pixels and used for both width and height.
     */
    private final int iconSize = (int) getResources().getDimension(R.dimen.popular_site_dimen);

    private TextView titleView;
    private ImageView iconView;
    private Transformation imageOptions;

    private Sponsored item;


    public SponsoredItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.textView);
        iconView = (ImageView) findViewById(R.id.imageView);

        imageOptions = new RoundedTransformBuilder()
                .setBorderTransparent()
                .clearBorderWidth()
                .setCornerRadius()
                .build();
        setOnClickListener(new SponsoredItemClickListener(this));
    }

    public final void bindItem(Sponsored item) {
        // Null is skipped, and so is the same instance already bound (compared by reference), so
        // rebinding that entry starts no new image load.
        if (item != null && this.item != item) {
            this.item = item;
            titleView.setText(item.getName());
            // With no icon URL, no load is started and the image view is left as it was.
            if (!TextUtils.isEmpty(item.getIcon())) {
                Picasso.with(getContext()).load(item.getIcon()).resize(iconSize, iconSize).transform(imageOptions).into(iconView);
            }
            setTag(item);
        }
    }

}

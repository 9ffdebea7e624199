/*
 * Breaking news row that loads its picture resized to the small-image width and height dimensions.
 */
package net.telrero.browsermini.view.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.squareup.picasso.Picasso;

import net.telrero.browsermini.R;

public class BreakingNewsSmallImage extends BreakingNewsItem {

    public BreakingNewsSmallImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void loadImage(String imgUrl) {
        // Repeats the caller's empty check, so a direct call with an empty URL loads nothing.
        if (!TextUtils.isEmpty(imgUrl)) {
            // The int casts drop any fractional pixels of the dimension values.
            Picasso.with(getContext()).load(imgUrl)
                    .resize((int) getResources().getDimension(R.dimen.breaking_news_small_image_width_dimen), (int) getResources().getDimension(R.dimen.breaking_news_small_image_height_dimen))
                    .into(image);
        }
    }

}

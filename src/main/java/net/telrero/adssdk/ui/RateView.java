package net.telrero.adssdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.adsdk.library.res.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Five-star display. starViews holds img_star1 to img_star5 in that order.
 */
public class RateView
        extends LinearLayout {
    protected List<ImageView> starViews;
    protected float rating;

    public RateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ImageView star1 = (ImageView) findViewById(R.id.img_star1);
        ImageView star2 = (ImageView) findViewById(R.id.img_star2);
        ImageView star3 = (ImageView) findViewById(R.id.img_star3);
        ImageView star4 = (ImageView) findViewById(R.id.img_star4);
        ImageView star5 = (ImageView) findViewById(R.id.img_star5);
        starViews = new ArrayList<>();
        starViews.add(star1);
        starViews.add(star2);
        starViews.add(star3);
        starViews.add(star4);
        starViews.add(star5);
    }

    /**
     * Needs starViews, which is built in onFinishInflate, so call it only after inflation.
     */
    public final void setRating(float rating) {
        this.rating = rating;
        for (int i = 0; i < starViews.size(); i++) {
            ImageView view = starViews.get(i);
            // Star i counts from 0. It is empty when rating < i + 0.5, full when rating >= i + 1,
            // and half otherwise. So 3.5 shows three full, one half
            // and one empty. 3.7 also shows three full, one half and one empty, because the fourth
            // star falls through to half.
            if (i + 0.5 > this.rating) {
                view.setImageResource(R.drawable.ic_star_white_empty);
            } else if (i + 1 < this.rating) {
                view.setImageResource(R.drawable.ic_star_white_full);
            } else if (i + 0.5 == this.rating) {
                view.setImageResource(R.drawable.ic_star_white_half);
            } else if (i + 1 == this.rating) {
                view.setImageResource(R.drawable.ic_star_white_full);
            } else {
                view.setImageResource(R.drawable.ic_star_white_half);
            }
        }
    }
}

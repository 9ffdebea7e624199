/*
 * Builds the onboarding walkthrough pages for a ViewPager. Each page has an image, a title and a
 * hint taken from three parallel resource arrays that share one index. instantiateItem inflates a
 * page, adds it to the container and returns the view itself as the page key. isViewFromObject and
 * destroyItem depend on that key.
 */
package net.telrero.browsermini.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.telrero.browsermini.R;

/**
 * Adapter for walkthrough pager
 */
public final class WalkthroughPagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * These three arrays must stay the same length, since getCount uses only the image array.
     */
    private int[] imageResIds;
    private int[] titleResIds;
    private int[] hintResIds;

    public WalkthroughPagerAdapter(Context context) {
        this.context = context;
        this.imageResIds = new int[]{R.drawable.i_yolo_walk_01, R.drawable.i_yolo_walk_02, R.drawable.i_yolo_walk_03,
                R.drawable.i_yolo_walk_04, R.drawable.i_yolo_walk_05};
        this.titleResIds = new int[]{R.string.set_text_yolo_browser_title1, R.string.set_text_yolo_browser_title2,
                R.string.set_text_yolo_browser_title3, R.string.set_text_yolo_browser_title4, R.string.set_text_yolo_browser_title5};
        this.hintResIds = new int[]{R.string.set_text_yolo_browser_hint1, R.string.set_text_yolo_browser_hint2,
                R.string.set_text_yolo_browser_hint3, R.string.set_text_yolo_browser_hint4, R.string.set_text_yolo_browser_hint5};
    }

    @Override
    public final int getCount() {
        return this.imageResIds.length;
    }

    @Override
    public final boolean isViewFromObject(View viewObject, Object objectView) {
        // Matches on identity, because instantiateItem returns the page view itself as its key.
        return viewObject == objectView;
    }

    @Override
    public final Object instantiateItem(ViewGroup groupContainer, int position) {
        View viewItem = LayoutInflater.from(this.context).inflate(R.layout.yolo_browser_walk_item, groupContainer, false);
        ImageView imageView = (ImageView) viewItem.findViewById(R.id.landing_img_slide);
        TextView textTitle = (TextView) viewItem.findViewById(R.id.landing_txt_title);
        TextView textHint = (TextView) viewItem.findViewById(R.id.landing_txt_hint);
        imageView.setImageResource(this.imageResIds[position]);
        textTitle.setText(this.titleResIds[position]);
        textHint.setText(this.hintResIds[position]);
        groupContainer.addView(viewItem);
        // The image height is 52% of the screen height and its width is 90% of that. A
        // 1920-pixel-high screen gives a height of 998 and a width of 898.
        int width = (int) ((double) this.context.getResources().getDisplayMetrics().heightPixels * 0.52d);
        // LinearLayout params assume the image's parent in the page layout is a LinearLayout.
        imageView.setLayoutParams(new LinearLayout.LayoutParams((int) ((double) width * 0.9d), width));
        return viewItem;
    }

    @Override
    public final void destroyItem(ViewGroup groupContainer, int position, Object objectView) {
        // The cast requires the page layout's root to be a LinearLayout.
        groupContainer.removeView((LinearLayout) objectView);
    }
}

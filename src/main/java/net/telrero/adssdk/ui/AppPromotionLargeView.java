/*
 * Large variant of the app-promotion view. After the base binding it adds a second description, a
 * short description, a formatted review count, a star rating and a banner image.
 */
package net.telrero.adssdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.adsdk.library.res.R;
import com.squareup.picasso.Picasso;

public class AppPromotionLargeView
        extends AppPromotionView {
    private TextView descriptionView2;
    private TextView shortDescriptionView;
    private TextView reviewView;
    private RateView rateView;
    private ImageView iconView;

    public AppPromotionLargeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This field hides the base class's iconView, so it holds the banner while the base
        // animation still targets R.id.img_icon.
        iconView = (ImageView) findViewById(R.id.img_banner);
        descriptionView2 = (TextView) findViewById(R.id.tv_description);
        shortDescriptionView = (TextView) findViewById(R.id.tv_short_description);
        reviewView = (TextView) findViewById(R.id.tv_rate);
        rateView = (RateView) findViewById(R.id.rate_view);
    }

    @Override
    protected final void bindData() {
        // The base binding runs first, filling the name, description and icon and starting the
        // icon load.
        super.bindData();
        descriptionView2.setText(appPromotion.getDescription());
        // The review value is formatted into the ads_app_review string resource.
        reviewView.setText(getResources().getString(R.string.ads_app_review, appPromotion.getAppReview()));
        shortDescriptionView.setText(appPromotion.getShortDescription());
        rateView.setRating(appPromotion.getRate());
        // Passing this as the callback means a successful banner load also calls onSuccess and
        // runs the icon animation again.
        Picasso.with(getContext()).load(appPromotion.getBanner()).into(iconView, this);
    }
}

/*
 * Binds one app promotion from an AdsModel to a name, description, icon and install button, and
 * scales the icon in. setAdsModel picks the promotion and calls bindData, which subclasses extend.
 * The icon's Picasso load reports back through onSuccess, which enables and starts the animation.
 * The tracking button gets the chosen promotion as its campaign and the behavior set by the host.
 */
package net.telrero.adssdk.ui;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adsdk.library.res.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

import net.telrero.adssdk.AdsViewInterface;
import net.telrero.adssdk.TrackingButtonBehavior;
import net.telrero.adssdk.model.AdsModel;
import net.telrero.adssdk.model.AppPromotion;
import net.telrero.adssdk.model.AppPromotionData;
import net.telrero.adssdk.util.PackageChecker;

/**
 * Shows one promotion from the model, preferring apps not yet installed. The icon animates only
 * after onSuccess() has marked it ready.
 */
public class AppPromotionView
        extends LinearLayout
        implements Callback, AdsViewInterface {
    ImageView iconView;
    private TextView nameView;
    private TextView descriptionView;
    private TrackingButton trackingButton;
    protected AppPromotion appPromotion;
    private AdsModel adsModel;
    /**
     * Set by onSuccess and cleared after each new binding in setAdsModel.
     */
    private boolean readyToAnimate;
    private TrackingButtonBehavior trackingButtonBehavior;

    public AppPromotionView(Context context) {
        super(context);
    }

    public AppPromotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iconView = (ImageView) findViewById(R.id.img_icon);
        nameView = (TextView) findViewById(R.id.tv_name);
        descriptionView = (TextView) findViewById(R.id.tv_desc);
        trackingButton = (TrackingButton) findViewById(R.id.btn_action);
        // The button starts with the install label.
        trackingButton.setStatusText(R.string.text_action_install);
    }

    /**
     * Does nothing until onSuccess() sets readyToAnimate. Each new binding in setAdsModel clears it again.
     */
    @Override
    public void animateAdsView() {
        if (readyToAnimate) {
            // Scales from 0 to 1, with the decelerate factor of 4 slowing most of the motion at
            // the end.
            ViewCompat.setScaleX(iconView, 0.0f);
            ViewCompat.setScaleY(iconView, 0.0f);
            ViewCompat.animate(iconView).scaleX(1.0f).scaleY(1.0f).setInterpolator(new DecelerateInterpolator(4.0f)).setListener(new AppPromotionAnimListener(this)).start();
        }
    }

    @Override
    public void setAdsModel(AdsModel adsModel) {
        // Calling again with the same model still reruns the pick below, which skips the current
        // promotion, so the shown app rotates.
        if (this.adsModel != adsModel) {
            this.adsModel = adsModel;
        }
        AppPromotion newPromotion = null;
        // Casts the payload to AppPromotionData, so any other payload type throws
        // ClassCastException.
        List<AppPromotion> promotions = ((AppPromotionData) this.adsModel.getData()).getData();
        // pick the first promotion other than the current one whose app is not installed yet
        for (AppPromotion appPromotion : promotions) {
            if (this.appPromotion != appPromotion) {
                if (!PackageChecker.isPackageInstalled(getContext(), appPromotion.getPackageName())) {
                    newPromotion = appPromotion;
                    break;
                }
            }
        }
        // The first entry is a fallback only when nothing has been shown yet. For example, with
        // apps [A, B, C] and A installed, the first bind shows B and a rebind of the same model
        // shows C.
        if (newPromotion == null && this.appPromotion == null && promotions.size() > 0) {
            newPromotion = promotions.get(0);
        }
        this.appPromotion = newPromotion;
        if (newPromotion != null) {
            trackingButton.campaign = this.appPromotion;
            bindData();
            // Reset after bindData so the animation waits for the new icon's onSuccess.
            readyToAnimate = false;
        }
    }

    @Override
    public void setTrackingButtonBehavior(TrackingButtonBehavior trackingButtonBehavior) {
        this.trackingButtonBehavior = trackingButtonBehavior;
        // Forwarded right away, so it must be called after inflation has set trackingButton.
        this.trackingButton.setBehavior(trackingButtonBehavior);
    }

    protected void bindData() {
        nameView.setText(appPromotion.getName());
        descriptionView.setText(appPromotion.getDescription());
        // With this as the callback, onSuccess enables animation; onError does nothing, so a
        // failed icon load never animates.
        Picasso.with(getContext()).load(appPromotion.getIcon()).into(iconView, this);
    }

    @Override
    public final void onSuccess() {
        readyToAnimate = true;
        animateAdsView();
    }

    @Override
    public void onError() {
    }
}

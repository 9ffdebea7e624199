package net.telrero.brwbooster;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

/**
 * Listener passed by showBottomAd. The banner is set VISIBLE when the animation starts; its end or
 * cancel returns the view to no layer type.
 */
final class AdFadeInListener implements ViewPropertyAnimatorListener {

    final YoloMainActivity activity;

    AdFadeInListener(YoloMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(View view) {
        ViewCompat.setLayerType(view, View.LAYER_TYPE_HARDWARE, null);
        this.activity.bottomAdView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(View view) {
        ViewCompat.setLayerType(view, View.LAYER_TYPE_NONE, null);
    }

    @Override
    public final void onAnimationCancel(View view) {
        ViewCompat.setLayerType(view, View.LAYER_TYPE_NONE, null);
    }
}

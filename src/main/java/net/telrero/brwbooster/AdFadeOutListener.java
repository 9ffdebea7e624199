package net.telrero.brwbooster;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

/**
 * Listener passed by hideBottomAd. The banner turns INVISIBLE only when the animation ends, after
 * the layer is dropped, so it keeps its layout space.
 */
final class AdFadeOutListener implements ViewPropertyAnimatorListener {

    final YoloMainActivity activity;

    AdFadeOutListener(YoloMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(View view) {
        ViewCompat.setLayerType(view, View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    public final void onAnimationEnd(View view) {
        ViewCompat.setLayerType(view, View.LAYER_TYPE_NONE, null);
        this.activity.bottomAdView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationCancel(View view) {
        ViewCompat.setLayerType(view, View.LAYER_TYPE_NONE, null);
    }
}

package net.telrero.adssdk.ui;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

/**
 * Listener of the icon's pop-in animation. The icon runs on a hardware layer while it scales, and
 * a cancelled animation leaves it at full size rather than half grown.
 */
final class AppPromotionAnimListener implements ViewPropertyAnimatorListener {

    final AppPromotionView view;

    AppPromotionAnimListener(AppPromotionView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(View v) {
        ViewCompat.setLayerType(v, View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    public final void onAnimationEnd(View v) {
        ViewCompat.setLayerType(v, View.LAYER_TYPE_NONE, null);
    }

    @Override
    public final void onAnimationCancel(View v) {
        ViewCompat.setLayerType(v, View.LAYER_TYPE_NONE, null);
        ViewCompat.setScaleX(this.view.iconView, 1.0f);
        ViewCompat.setScaleY(this.view.iconView, 1.0f);
    }
}

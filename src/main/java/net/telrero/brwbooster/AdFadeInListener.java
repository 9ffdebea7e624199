package net.telrero.brwbooster;

import android.support.v4.view.ad;
import android.support.v4.view.ax;
import android.view.View;

/**
 * Listener passed by showBottomAd. The banner is set VISIBLE in a; b and c return the view to no
 * layer type.
 */
final class AdFadeInListener implements ax {

    final YoloMainActivity activity;

    AdFadeInListener(YoloMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(View view) {
        ad.a(view, View.LAYER_TYPE_HARDWARE, null);
        this.activity.bottomAdView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void b(View view) {
        ad.a(view, View.LAYER_TYPE_NONE, null);
    }

    @Override
    public final void c(View view) {
        ad.a(view, View.LAYER_TYPE_NONE, null);
    }
}

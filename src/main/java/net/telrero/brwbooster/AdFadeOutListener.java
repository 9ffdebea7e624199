package net.telrero.brwbooster;

import android.support.v4.view.ad;
import android.support.v4.view.ax;
import android.view.View;

/**
 * Listener passed by hideBottomAd. The banner turns INVISIBLE only in b, after the layer is
 * dropped, so it keeps its layout space.
 */
final class AdFadeOutListener implements ax {

    final YoloMainActivity activity;

    AdFadeOutListener(YoloMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(View view) {
        ad.a(view, View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    public final void b(View view) {
        ad.a(view, View.LAYER_TYPE_NONE, null);
        this.activity.bottomAdView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void c(View view) {
        ad.a(view, View.LAYER_TYPE_NONE, null);
    }
}

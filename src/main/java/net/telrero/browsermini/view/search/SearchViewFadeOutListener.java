/*
 * Listener for a search view's fade-out. It keeps the view visible on a hardware layer while it
 * fades, hides it when the animation ends, and only drops the layer on cancel.
 */
package net.telrero.browsermini.view.search;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

final class SearchViewFadeOutListener implements ViewPropertyAnimatorListener {

    final BaseSearchView view;

    SearchViewFadeOutListener(BaseSearchView baseSearchView) {
        view = baseSearchView;
    }


    @Override
    public final void onAnimationStart(View view) {
        this.view.setVisibility(android.view.View.VISIBLE);
        ViewCompat.setLayerType(this.view, View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    public final void onAnimationEnd(View view) {
        // Hidden only on a normal end; after a cancel the view stays visible at whatever alpha it
        // had reached.
        this.view.setVisibility(android.view.View.INVISIBLE);
        ViewCompat.setLayerType(this.view, android.view.View.LAYER_TYPE_NONE, null);
    }

    @Override
    public final void onAnimationCancel(View view) {
        ViewCompat.setLayerType(this.view, android.view.View.LAYER_TYPE_NONE, null);
    }
}

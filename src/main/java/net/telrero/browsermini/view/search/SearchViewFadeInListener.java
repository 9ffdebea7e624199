/*
 * Listener for a search view's fade-in. It makes the view visible and puts it on a hardware layer
 * when the animation starts, then drops the layer when the animation ends or is cancelled.
 */
package net.telrero.browsermini.view.search;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

final class SearchViewFadeInListener implements ViewPropertyAnimatorListener {

    final BaseSearchView view;

    SearchViewFadeInListener(BaseSearchView baseSearchView) {
        view = baseSearchView;
    }


    @Override
    public final void onAnimationStart(View view) {
        // Made visible at the start; an INVISIBLE view would not show the fade.
        this.view.setVisibility(android.view.View.VISIBLE);
        ViewCompat.setLayerType(this.view, View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    public final void onAnimationEnd(View view) {
        // End and cancel only drop the layer; neither hides the view.
        ViewCompat.setLayerType(this.view, android.view.View.LAYER_TYPE_NONE, null);
    }

    @Override
    public final void onAnimationCancel(View view) {
        ViewCompat.setLayerType(this.view, android.view.View.LAYER_TYPE_NONE, null);
    }
}

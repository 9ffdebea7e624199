/*
 * Controls the search provider container's layer type and visibility around a view-property
 * animation.
 */
package net.telrero.browsermini.view.search;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

final class ProviderAnimationListener
        implements ViewPropertyAnimatorListener {

    final SearchProviderContainer container;

    ProviderAnimationListener(SearchProviderContainer searchprovidercontainer) {
        container = searchprovidercontainer;
    }

    @Override
    public final void onAnimationStart(View view) {


        // Layer type 2 is View.LAYER_TYPE_HARDWARE, so the container animates on a hardware layer.
        // The container and its collection view are both made visible when the animation starts.
        container.setLayerType(2, null);
        container.collectionView.setVisibility(View.VISIBLE);
        container.setVisibility(View.VISIBLE);

    }

    @Override
    public final void onAnimationEnd(View view) {
        // 0 is LAYER_TYPE_NONE, which releases the hardware layer once the animation finishes.
        // Visibility is left as it is.
        container.setLayerType(0, null);
    }

    @Override
    public final void onAnimationCancel(View view) {
        container.setLayerType(0, null);
        // A cancelled animation also hides the collection view, but the container itself stays
        // visible.
        container.collectionView.setVisibility(View.INVISIBLE);
    }
}

/*
 * Animation listener for SearchProviderContainer.hide. At the start it makes the container and its
 * collection view visible on a hardware layer. When the slide ends or is cancelled it hides both
 * views and drops the layer.
 */
package net.telrero.browsermini.view.search;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

final class ContainerSlideListener implements ViewPropertyAnimatorListener {
    final SearchProviderContainer container;

    ContainerSlideListener(SearchProviderContainer searchProviderContainer) {
        container = searchProviderContainer;
    }

    @Override
    public final void onAnimationStart(View view) {
        // The hardware layer lasts only for the animation, which lets frames be composited without
        // redrawing the content; end and cancel both set it back to none.
        container.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        container.setVisibility(View.VISIBLE);
        container.collectionView.setVisibility(View.VISIBLE);
    }

    /**
     * End and cancel are identical: both views are hidden and the layer is dropped.
     */
    @Override
    public final void onAnimationEnd(View view) {
        container.setLayerType(View.LAYER_TYPE_NONE, null);
        container.setVisibility(View.INVISIBLE);
        container.collectionView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationCancel(View view) {
        container.setLayerType(View.LAYER_TYPE_NONE, null);
        container.setVisibility(View.INVISIBLE);
        container.collectionView.setVisibility(View.INVISIBLE);
    }
}

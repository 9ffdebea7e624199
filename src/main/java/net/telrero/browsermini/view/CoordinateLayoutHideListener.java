/*
 * Animation listener for hiding the done button of a YoloCoordinateLayout: the button gets a
 * hardware layer while the animation runs, and the layer is dropped when the animation ends or is
 * cancelled.
 */
package net.telrero.browsermini.view;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

final class CoordinateLayoutHideListener implements ViewPropertyAnimatorListener {
    final YoloCoordinateLayout layout;

    CoordinateLayoutHideListener(YoloCoordinateLayout yoloCoordinateLayout) {
        this.layout = yoloCoordinateLayout;
    }

    @Override
    public final void onAnimationStart(View view) {
        // The button is made visible at the start so that the hide animation itself can be seen.
        this.layout.doneButton.setVisibility(View.VISIBLE);
        ViewCompat.setLayerType(this.layout.doneButton, View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    public final void onAnimationEnd(View view) {
        // Only a finished animation hides the button; a cancelled one leaves it visible with its
        // layer removed.
        this.layout.doneButton.setVisibility(View.INVISIBLE);
        ViewCompat.setLayerType(this.layout.doneButton, View.LAYER_TYPE_NONE, null);
    }

    @Override
    public final void onAnimationCancel(View view) {
        ViewCompat.setLayerType(this.layout.doneButton, View.LAYER_TYPE_NONE, null);
    }
}

/*
 * Animation listener for showing the done button of a YoloCoordinateLayout, which, unlike the hide
 * listener, leaves the button visible when the animation ends.
 */
package net.telrero.browsermini.view;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

final class CoordinateLayoutShowListener implements ViewPropertyAnimatorListener {
    final YoloCoordinateLayout layout;

    CoordinateLayoutShowListener(YoloCoordinateLayout yoloCoordinateLayout) {
        this.layout = yoloCoordinateLayout;
    }

    @Override
    public final void onAnimationStart(View view) {
        // Makes the done button visible, then sets a hardware layer (2); end and cancel set none (0).
        this.layout.doneButton.setVisibility(View.VISIBLE);
        ViewCompat.setLayerType(this.layout.doneButton, View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    public final void onAnimationEnd(View view) {
        // The hardware layer is only useful while the view animates, so it is released here and on
        // cancel rather than kept.
        ViewCompat.setLayerType(this.layout.doneButton, View.LAYER_TYPE_NONE, null);
    }

    @Override
    public final void onAnimationCancel(View view) {
        ViewCompat.setLayerType(this.layout.doneButton, View.LAYER_TYPE_NONE, null);
    }
}

/*
 * Listener attached to an OverViewItemView animation; because only onAnimationEnd acts, a
 * cancelled animation leaves the item's hardware layer setting as it was.
 */
package net.telrero.browsermini.view;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

final class OverViewItemAnimationListener implements ViewPropertyAnimatorListener {
    final OverViewItemView view;

    OverViewItemAnimationListener(OverViewItemView overViewItemView) {
        this.view = overViewItemView;
    }

    @Override
    public final void onAnimationStart(View view) {
    }

    @Override
    public final void onAnimationEnd(View view) {
        // Turns the item's hardware layer off again; start and cancel do nothing.
        this.view.setHardwareLayer(false);
    }

    @Override
    public final void onAnimationCancel(View view) {
    }
}

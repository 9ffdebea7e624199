/*
 * Listener for one show or hide animation that keeps the owning VisibilityAnimator's showing and
 * hiding flags in step with it. At the start the view is made VISIBLE and given a hardware layer.
 * On end or cancel the layer is dropped and visibility is settled to VISIBLE or INVISIBLE.
 */
package net.telrero.browsermini.view.yolowebv2;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

final class VisibilityAnimatorListener implements ViewPropertyAnimatorListener {
    final VisibilityAnimator owner;
    final boolean show;

    VisibilityAnimatorListener(VisibilityAnimator owner,
            boolean show) {
        this.owner = owner;
        this.show = show;
    }

    @Override
    public final void onAnimationStart(View view) {
        if (this.show) {
            this.owner.showing = true;
        } else {
            this.owner.hiding = true;
        }
        // Set VISIBLE even for a hide, because the view must be drawn while it fades out.
        view.setVisibility(View.VISIBLE);
        ViewCompat.setLayerType(view, View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    public final void onAnimationEnd(View view) {
        ViewCompat.setLayerType(view, View.LAYER_TYPE_NONE, null);
        // 0 and 4 are View.VISIBLE and View.INVISIBLE; INVISIBLE keeps the view's layout space.
        view.setVisibility(this.show ? 0 : 4);
        if (this.show) {
            this.owner.scheduleAutoHide();
        }
        // Ending clears both flags and, for a show, first restarts the auto-hide countdown.
        // Cancelling clears only the flag for its own direction.
        this.owner.showing = false;
        this.owner.hiding = false;
    }

    @Override
    public final void onAnimationCancel(View view) {
        ViewCompat.setLayerType(view, View.LAYER_TYPE_NONE, null);
        view.setVisibility(this.show ? 0 : 4);
        if (this.show) {
            this.owner.showing = false;
        } else {
            this.owner.hiding = false;
        }
    }
}

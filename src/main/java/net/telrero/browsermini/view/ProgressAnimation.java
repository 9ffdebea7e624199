/*
 * Animation that moves an AnimatedProgressBar's displayed progress from a start value by a given
 * delta, redrawing the bar on each frame. It calls complete on the bar once the animation reaches
 * its end and the bar's real progress is 100 or more.
 */
package net.telrero.browsermini.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

final class ProgressAnimation extends Animation {
    final AnimatedProgressBar progressBar;
    final int startProgress;
    final int progressDelta;
    final int maxProgress;

    ProgressAnimation(AnimatedProgressBar pb, int startProgress, int progressDelta, int endProgress) {
        this.progressBar = pb;
        this.startProgress = startProgress;
        this.progressDelta = progressDelta;
        this.maxProgress = endProgress;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        // Example: start 20, delta 60 and interpolated time 0.5 give 50. Values above maxProgress
        // are skipped, so the bar keeps the last value it displayed.
        int newProgress = startProgress + (int) (progressDelta * interpolatedTime);
        if (newProgress <= maxProgress) {
            this.progressBar.displayProgress = newProgress;
            this.progressBar.invalidate();
        }
        // Completion fires only on a frame within 0.0005 of the end, and only when the bar's
        // actual progress has reached 100.
        if (1.0f - interpolatedTime < 0.0005 && this.progressBar.progress >= 100) {
            this.progressBar.complete();
        }
    }

    @Override
    public final boolean willChangeBounds() {
        return false;
    }
}

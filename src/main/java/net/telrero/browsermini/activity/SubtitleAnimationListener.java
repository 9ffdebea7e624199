/*
 * Listens to the subtitle shape animation on the splash view. The bottom text appears when the
 * shape starts, and the shape is removed from the animator when it ends, without starting anything
 * further.
 */
package net.telrero.browsermini.activity;

import android.view.View;

import com.ixnebex.canvasanimation.callback.ShapeActionListener;
import com.ixnebex.canvasanimation.shape.Shape;
import com.ixnebex.canvasanimation.c.Tween;

final class SubtitleAnimationListener implements ShapeActionListener {
    final SplashView view;

    SubtitleAnimationListener(final SplashView view) {
        this.view = view;
    }

    @Override
    public final void onStart(final Shape shape, final Tween tween) {
        view.bottomText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onUpdate(final Shape shape, final float n, final Tween tween) {
    }

    @Override
    public final void onEnd(final Shape shape, final Tween tween) {
        view.animator.removeShape(shape);
    }
}

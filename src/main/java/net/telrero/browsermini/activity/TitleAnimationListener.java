/*
 * Handles the last step of the splash animation chain. The logo text appears when its shape
 * starts. On end, the shape is removed, the animator is stopped, and the splash listener, if set,
 * is told the animation is over.
 */
package net.telrero.browsermini.activity;

import android.view.View;

import com.ixnebex.canvasanimation.callback.ShapeActionListener;
import com.ixnebex.canvasanimation.shape.Shape;
import com.ixnebex.canvasanimation.c.Tween;

final class TitleAnimationListener implements ShapeActionListener {
    final SplashView view;

    TitleAnimationListener(final SplashView view) {
        this.view = view;
    }

    @Override
    public final void onStart(final Shape shape, final Tween tween) {
        view.logoText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onUpdate(final Shape shape, final float n, final Tween tween) {
    }

    @Override
    public final void onEnd(final Shape shape, final Tween tween) {
        view.animator.removeShape(shape);
        view.animator.stop();
        if (view.listener != null) {
            view.listener.onSplashAnimationEnd();
        }
    }
}

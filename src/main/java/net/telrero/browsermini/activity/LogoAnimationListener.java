/*
 * Listens to the first splash shape animation. The icon view appears when the shape starts. When
 * the shape ends, it is removed from the animator and the logo animation starts, chaining the
 * splash sequence.
 */
package net.telrero.browsermini.activity;

import android.view.View;

import com.ixnebex.canvasanimation.callback.ShapeActionListener;
import com.ixnebex.canvasanimation.shape.Shape;
import com.ixnebex.canvasanimation.c.Tween;

final class LogoAnimationListener implements ShapeActionListener {
    final SplashView view;

    LogoAnimationListener(final SplashView view) {
        this.view = view;
    }

    @Override
    public final void onStart(final Shape shape, final Tween tween) {
        view.iconView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onUpdate(final Shape shape, final float n, final Tween tween) {
    }

    @Override
    public final void onEnd(final Shape shape, final Tween tween) {
        view.animator.removeShape(shape);
        view.startLogoAnimation();
    }
}

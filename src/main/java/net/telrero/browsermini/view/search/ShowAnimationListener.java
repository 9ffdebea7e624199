/*
 * Shape listener that chains suggestion animations on an ActionAnimationView. Each time a show
 * animation ends it asks the view to start the next one, and stops the frame loop when none is
 * left.
 */
package net.telrero.browsermini.view.search;

import com.ixnebex.canvasanimation.callback.ShapeActionListener;
import com.ixnebex.canvasanimation.shape.Shape;
import com.ixnebex.canvasanimation.c.Tween;
import net.telrero.browsermini.util.Logger;

final class ShowAnimationListener implements ShapeActionListener {
    final ActionAnimationView view;

    ShowAnimationListener(ActionAnimationView actionAnimationView) {
        view = actionAnimationView;
    }

    @Override
    public final void onStart(Shape entity, Tween tween) {
    }

    @Override
    public final void onUpdate(Shape entity, float v, Tween tween) {
    }

    @Override
    public final void onEnd(Shape entity, Tween tween) {
        Logger.log("end show entity " + entity.getLayer());

        // showNextSuggestion returning false means nothing else to show, so the animation stops
        // and the shape's actions are cleared.
        if (!view.showNextSuggestion()) {
            view.stopAnimation();
            entity.clearActions();
        }
    }
}

package net.telrero.browsermini.view.search;

import com.ixnebex.canvasanimation.callback.ShapeActionListener;
import com.ixnebex.canvasanimation.shape.Shape;
import com.ixnebex.canvasanimation.c.Tween;
import net.telrero.browsermini.util.Logger;

final class HideEntityListener implements ShapeActionListener {
    final ActionAnimationView view;

    HideEntityListener(ActionAnimationView actionAnimationView) {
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
        // Order: actions are cleared and the frame loop stopped before the shape is removed.
        // The layer is read only for logging.
        entity.clearActions();
        view.stopAnimation();
        view.setAnimatableTarget(entity);
        Logger.log("end hide entity " + entity.getLayer());
    }
}

/*
 * Invisible Shape that drives a real View's fade through canvas-animation tweens. It listens to
 * its own two tweens. At the start it puts the target and its direct children on hardware layers,
 * on each update it copies the shape's alpha to the view, and at the end it removes the layers and
 * notifies a one-shot delegate. The target reference is released when the shape is disposed.
 */
package net.telrero.browsermini.view.search;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.ixnebex.canvasanimation.callback.ShapeActionListener;
import com.ixnebex.canvasanimation.shape.Shape;
import com.ixnebex.canvasanimation.c.RangeTween;
import com.ixnebex.canvasanimation.c.Tween;
import com.ixnebex.canvasanimation.c.TranslateTween;
import com.ixnebex.canvasanimation.c.a.BounceEaseOut;
import com.ixnebex.canvasanimation.c.a.Linear;

public final class ViewFadeAnimation extends Shape implements ShapeActionListener {

    private View target;
    private final TranslateTween alphaTween;
    private final RangeTween translateTween;

    private ShapeActionListener delegate;

    public ViewFadeAnimation(View target) {
        this.target = target;

        // Both tweens report to this object, so their start, update and end events drive the view.
        alphaTween = new TranslateTween(this, 1000.0f, BounceEaseOut.getInstance());
        alphaTween.setListener(this);
        translateTween = new RangeTween(this, 0.0f, 0.0f, 1000.0f, Linear.getInstance());
        translateTween.setListener(this);
    }

    @Override
    public final void draw(Canvas canvas) {

    }

    @Override
    public final void onStart(Shape entity, Tween tween) {
        setLayerTypeRecursive(View.LAYER_TYPE_HARDWARE, target);
        if (delegate != null) {
            delegate.onStart(entity, tween);
        }
    }

    /**
     * Goes only one level down: the target and its direct children get the layer type, and
     * grandchildren are left unchanged.
     */
    private static void setLayerTypeRecursive(int f, View target) {
        target.setLayerType(f, null);
        if (target instanceof ViewGroup) {
            int childCount = ((ViewGroup) target).getChildCount();
            for (int i = 0; i < childCount; i++) {
                ((ViewGroup) target).getChildAt(i).setLayerType(f, null);
            }
        }
    }

    @Override
    public final void onUpdate(Shape entity, float time, Tween tween) {
        // The shape's alpha, as the tweens set it, is copied to the view on every update.
        float alpha = entity.getAlpha();
        target.setAlpha(alpha);
        // Exactly 0 hides the view and any other value shows it, so a fully faded view stops
        // drawing.
        if (alpha == 0.0f) {
            target.setVisibility(View.INVISIBLE);
        } else {
            target.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onEnd(Shape entity, Tween tween) {
        setLayerTypeRecursive(View.LAYER_TYPE_NONE, target);
        if (delegate != null) {
            delegate.onEnd(entity, tween);
            // Cleared after one call, so the delegate is told about only one end.
            delegate = null;
        }
    }

    @Override
    protected final void onDispose() {
        super.onDispose();
        // Drops the view reference so a disposed shape does not keep the view alive.
        target = null;
    }
}

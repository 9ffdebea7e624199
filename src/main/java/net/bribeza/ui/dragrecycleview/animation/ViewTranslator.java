/*
 * Drives a position tween for a shape that draws nothing and passes its callbacks on, detaching
 * itself from the owning animation driver when the tween ends. translate places the shape at a
 * start point and queues a fresh move, cancelling any move already queued. running is set there
 * and on the tween's start. It is cleared when the tween is removed or ends, or when stop is
 * called. The listener gets tweened positions without anything being painted.
 */
package net.bribeza.ui.dragrecycleview.animation;

import android.graphics.Canvas;

import com.ixnebex.canvasanimation.AnimationDriver;
import com.ixnebex.canvasanimation.callback.ShapeActionListener;
import com.ixnebex.canvasanimation.shape.BitmapShape;
import com.ixnebex.canvasanimation.shape.Shape;
import com.ixnebex.canvasanimation.c.PositionTween;
import com.ixnebex.canvasanimation.c.Tween;
import com.ixnebex.canvasanimation.c.a.BackEaseOut;

import net.bribeza.ui.dragrecycleview.DragLogger;

public final class ViewTranslator extends BitmapShape implements ShapeActionListener {

    private final PositionTween moveAnimation;

    private AnimationDriver owner;

    private ShapeActionListener listener;
    private boolean running;

    public ViewTranslator(AnimationDriver owner) {
        this.owner = owner;
        moveAnimation = new PositionTween(this, BackEaseOut.getInstance());
        moveAnimation.setListener(this);
    }

    /**
     * Removing first keeps a single move queued; it also clears running, which is set again at the
     * end.
     */
    public void translate(int left, int top, float targetX, float targetY) {
        removeAction(moveAnimation);
        moveAnimation.setEnd(targetX, targetY);
        moveAnimation.setDefaultDuration();
        setLeft(left);
        setTop(top);
        DragLogger.log((Object) ("translate from " + left + " " + top + " to :x " + targetX + " y " + targetY));
        addAction(moveAnimation);
        running = true;
    }

    @Override
    public void removeAction(Tween tween) {
        super.removeAction(tween);
        if (moveAnimation == tween) {
            running = false;
        }
    }

    @Override
    public void onStart(Shape shape, Tween tween) {
        running = true;
        // listener must be set through setListener before the tween starts, because these
        // callbacks call it without a null check.
        listener.onStart(shape, tween);
    }

    @Override
    public void onUpdate(Shape shape, float v, Tween tween) {
        listener.onUpdate(shape, v, tween);
    }

    @Override
    public void onEnd(Shape shape, Tween tween) {
        // The shape leaves the driver and the driver's stopIfEmpty is called before the listener
        // is told the tween ended.
        running = false;
        owner.removeShape(shape);
        owner.stopIfEmpty();
        listener.onEnd(shape, tween);
    }

    @Override
    public void draw(Canvas canvas) {
    }

    public void setListener(ShapeActionListener listener) {
        this.listener = listener;
    }


    public boolean isRunning() {
        return running;
    }

    /**
     * Only clears the flag and leaves queued tweens in place; the pool's reset also calls
     * clearActions.
     */
    public void stop() {
        this.running = false;
    }
}

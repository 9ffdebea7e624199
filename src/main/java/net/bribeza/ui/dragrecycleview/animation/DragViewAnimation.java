/*
 * Turns a dragged view into a bitmap shape that scales in, moves along a tween to a target point
 * and reports the move tween's lifecycle. startDrag captures the view through its drawing cache
 * and puts back the view's caching flag, cache background color and alpha afterwards. It then
 * places the shape at the given location and queues the start scale tween. animateTo later
 * replaces any queued tweens with a move and an end scale. The move tween's start and end
 * callbacks toggle the running flag and are passed on to the listener given to animateTo.
 */
package net.bribeza.ui.dragrecycleview.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import com.ixnebex.canvasanimation.callback.ShapeActionListener;
import com.ixnebex.canvasanimation.shape.BitmapShape;
import com.ixnebex.canvasanimation.shape.Shape;
import com.ixnebex.canvasanimation.c.PositionTween;
import com.ixnebex.canvasanimation.c.ScaleTween;
import com.ixnebex.canvasanimation.c.Tween;
import com.ixnebex.canvasanimation.c.a.BackEaseOut;

import net.bribeza.ui.dragrecycleview.DragEndListener;
import net.bribeza.ui.dragrecycleview.DragLogger;

public final class DragViewAnimation extends BitmapShape implements ShapeActionListener {

    /**
     * Queued by startDrag; unlike the end scale it is built with an explicit 1f argument.
     */
    final private ScaleTween startAnimation;
    final private ScaleTween endAnimation;
    /**
     * The only tween with this object as its listener, so only its start and end change running.
     */
    final private PositionTween moveAnimation;

    private boolean running;
    private boolean dropped;

    private View dragView;
    private DragEndListener dropTarget;

    private ShapeActionListener listener;


    private Rect bounds;
    private Rect tempBounds;

    private Object translatedView;

    public DragViewAnimation() {
        paint.setColor(Color.BLUE);

        startAnimation = new ScaleTween(this, 1f, BackEaseOut.getInstance());
        endAnimation = new ScaleTween(this, BackEaseOut.getInstance());
        moveAnimation = new PositionTween(this, BackEaseOut.getInstance());
        moveAnimation.setListener(this);

        bounds = new Rect();
        tempBounds = new Rect();
    }

    public boolean isAnimating() {
        return running;
    }

    public View getDragView() {
        return dragView;
    }

    public DragEndListener getDropTarget() {
        return dropTarget;
    }


    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        if (translatedView != null) {
            if (translatedView instanceof View) {

                ((View) translatedView).setTranslationX(x);
                ((View) translatedView).setTranslationX(y);

            }
        }
    }

    /**
     * location gives the shape's top-left corner as {left, top}, so it needs at least two entries;
     * focus and the pressed state are cleared so the snapshot shows the view's idle look.
     */
    public void startDrag(View v, int[] location, DragEndListener target) {
        dropTarget = target;
        dropped = false;

        v.clearFocus();
        v.setPressed(false);
        // Caching is forced on for the snapshot; the original flag is saved and put back on both
        // branches below.
        boolean willNotCache = v.willNotCacheDrawing();
        v.setWillNotCacheDrawing(false);

        // Reset the drawing cache background color to fully transparent
        // for the duration of this operation
        int color = v.getDrawingCacheBackgroundColor();
        v.setDrawingCacheBackgroundColor(0);

        float alpha = v.getAlpha();
        // Full opacity keeps the bitmap from inheriting a faded alpha; the saved alpha is put back
        // afterwards.
        v.setAlpha(1f);

        // A cache built with a non-zero background color would keep that color, so it is discarded
        // before rebuilding with the transparent one.
        if (color != 0) {
            v.destroyDrawingCache();
        }
        v.buildDrawingCache();
        Bitmap b = v.getDrawingCache();
        // With no cache bitmap the view's settings are still put back, and the shape is then given
        // a null bitmap.
        if (b == null) {
            DragLogger.log("can not get bitmap from view");
            v.setAlpha(alpha);
            v.setWillNotCacheDrawing(willNotCache);
            v.setDrawingCacheBackgroundColor(color);
        } else {
            // Takes a bitmap built from the cache before the cache is destroyed on the next line.
            b = Bitmap.createBitmap(b);
            v.destroyDrawingCache();
            v.setAlpha(alpha);
            v.setWillNotCacheDrawing(willNotCache);
            v.setDrawingCacheBackgroundColor(color);
        }

        // Store our offset for when we move the view
        setLeft(location[0]);
        setTop(location[1]);
        setBitmap(b);

        DragLogger.log((Object) ("bitmap " + b + " x " + left + " y " + top));

        dragView = v;

        // running stays false through the start scale; only the move tween's onStart sets it.
        running = false;
        addAction(startAnimation);
    }


    /**
     * clearActions drops an unfinished start scale or an earlier move, so the move and end scale
     * are the only queued tweens; l replaces the previous listener and may be null.
     */
    public void animateTo(float x, float y, ShapeActionListener l) {
        listener = l;
        clearActions();
        moveAnimation.setEnd(x, y);
        moveAnimation.setDefaultDuration();
        endAnimation.setDefaultDuration();
        addAction(moveAnimation);
        addAction(endAnimation);
    }

    // Covered when both centers lie within 70% of half this shape's size on each axis
    public boolean isCoveredBy(Rect r) {
        bounds.set((int) left, (int) top, (int) (left + width), (int) (top + height));
        float xc = left + width / 2.0F;
        float yc = top + height / 2.0F;
        // Integer division: a rect 101 pixels wide at left 0 gives a center of 50, not 50.5.
        float xc2 = r.left + r.width() / 2;
        float yc2 = r.top + r.height() / 2;
        // Example: for a 200 by 100 shape the other center may be off by up to 70 horizontally and
        // 35 vertically.
        if (Math.abs(xc2 - xc) <= (width / 2.0F * 0.7f) && Math.abs(yc2 - yc) <= (height / 2.0F * 0.7f)) {
            return true;
        }else{
            return false;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    public void onStart(Shape shape, Tween tween) {
        running = true;
        if (listener != null) {
            listener.onStart(shape, tween);
        }
    }

    @Override
    public void onUpdate(Shape shape, float v, Tween tween) {
        if (listener != null) {
            listener.onUpdate(shape, v, tween);
        }
    }

    /**
     * running is cleared before forwarding, so a listener that calls isAnimating sees false.
     */
    @Override
    public void onEnd(Shape shape, Tween tween) {
        running = false;
        if (listener != null) {
            listener.onEnd(shape, tween);
        }

        DragLogger.log((Object) ("onend animation view " + dragView));
    }

    public boolean isDropped() {
        return dropped;
    }
}

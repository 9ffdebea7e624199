/*
 * Base of the drawable shapes. It holds position, size, scale, rotation, alpha, a paint, tween
 * actions and child shapes. update runs every tween with the frame delta, then updates the
 * children, and returns whether anything set the dirty flag since the last update, clearing it as
 * it returns. Most setters set dirty only when the value really changes, but alpha, rotation and
 * centerPivot always set it. render scales and rotates around the shape's box, calls the subclass
 * draw, then renders the children shifted by this shape's left and top.
 */
package com.ixnebex.canvasanimation.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixnebex.canvasanimation.c.Tween;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class Shape {

    protected float left;
    protected float top;
    protected float width;
    protected float height;
    protected float rotation;
    protected float alpha;
    protected float scaleX;
    protected float scaleY;
    private boolean hidden;
    protected Paint paint;
    private boolean dirty;
    protected int layer;
    protected CopyOnWriteArrayList<Tween> actions;
    public CopyOnWriteArrayList<Shape> children;
    private float pivotX;
    private float pivotY;
    private boolean hasChanges;
    private boolean enabled;
    private boolean clickable;

    /**
     * The no-argument form makes a fresh Paint, so subclasses that call it, such as CircleShape,
     * can set paint properties at once.
     */
    public Shape() {
        this(new Paint());
        enabled = true;
        clickable = true;
    }

    public Shape(final Paint paint) {
        super();
        this.paint = paint;
        this.scaleX = 1;
        this.scaleY = 1;
        this.actions = new CopyOnWriteArrayList<Tween>();
        this.children = new CopyOnWriteArrayList<Shape>();
        this.enabled = true;
        this.clickable = true;
    }

    /**
     * Binds the tween to this shape and resets it. Removing it before adding keeps each tween in
     * the list once and moves a re-added one to the end. The lock makes this remove-and-add step
     * atomic with the other synchronized action methods.
     */
    public final void addAction(final Tween tween) {
        synchronized (actions) {
            tween.setTarget(this);
            tween.reset();
            actions.remove(tween);
            actions.add(tween);
        }
    }

    public void removeAction(final Tween tween) {
        synchronized (actions) {
            actions.remove(tween);
        }
    }

    public final void clearActions() {
        synchronized (actions) {
            actions.clear();
        }
    }

    public final float getAlpha() {
        return alpha;
    }

    /**
     * Alpha is passed down to every child in turn. The paint takes alpha from 0 to 255, so 0.5
     * becomes 127.
     */
    public final void setAlpha(final float alpha) {
        this.alpha = alpha;
        for (Shape child : children) {
            child.setAlpha(alpha);
        }
        this.paint.setAlpha((int) (255 * alpha));
        this.dirty = true;
    }

    public final float getLeft() {
        return left;
    }

    public void setLeft(final float left) {
        if (this.left != left) {
            this.dirty = true;
        }
        this.left = left;
    }

    public final float getTop() {
        return top;
    }

    public void setTop(final float top) {
        if (this.top != top) {
            this.dirty = true;
        }
        this.top = top;
    }

    public final void setWidth(final float width) {
        if (this.width != width) {
            this.dirty = true;
        }
        this.width = width;
    }

    public final void setHeight(final float height) {
        if (this.height != height) {
            this.dirty = true;
        }
        this.height = height;
    }

    /**
     * Returns the larger axis scale, so a 1.2 by 0.8 shape gives 1.2. Hit tests use this value as
     * one scale for both axes.
     */
    public float getScale() {
        return Math.max(scaleX, scaleY);
    }

    public final void setScale(final float scale) {
        // The shape is marked dirty if either axis differs from the new uniform scale.
        if (scale != this.scaleX || scale != this.scaleY) {
            this.dirty = true;
        }
        this.scaleX = scale;
        this.scaleY = scale;
    }

    public final void setScaleXY(final float scaleX, final float scaleY) {
        if (scaleX != this.scaleX || scaleY != this.scaleY) {
            this.dirty = true;
        }
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public final float getScaleX() {
        return scaleX;
    }

    public final float getScaleY() {
        return scaleY;
    }

    public final int getLayer() {
        return layer;
    }

    public final void setLayer(final int layer) {
        this.layer = layer;
    }

    public final float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /**
     * Tweens run before the children update. Any child reporting a change marks this shape dirty,
     * and the result then goes up the tree. hasChanges holds only the last child's result, and
     * dirty is cleared on return, so each change is reported once.
     */
    public final boolean update(final long frameDeltaMillis) {
        for (Tween tween : actions) {
            tween.update(frameDeltaMillis, this);
        }
        for (Shape child : children) {
            hasChanges = child.update(frameDeltaMillis);
            if (hasChanges) {
                this.dirty = true;
            }
        }
        final boolean retVal = dirty;
        dirty = false;
        return retVal;
    }

    /**
     * Clears the tweens and children first and then calls the subclass hook.
     */
    public void dispose() {
        actions.clear();
        children.clear();
        onDispose();
    }

    /**
     * Empty hook that subclasses can override to free their own resources on dispose.
     */
    protected void onDispose() {

    }

    public final void render(final Canvas canvas) {
        // A hidden shape and all of its children are skipped.
        if (!this.hidden) {
            canvas.save();
            // Scales about the point left + width*(1-pivotX)/2 and top + height*(1-pivotX)/2;
            // pivotX is used on both axes. For left 0 and width 100, that point is 50 with pivot 0
            // and 25 after centerPivot.
            canvas.translate(left + (width * (1 - pivotX))/2 , top + (height * (1 - pivotX))/2);
            canvas.scale(scaleX, scaleY);
            canvas.translate(-(left + (width * (1 - pivotX))/2), -(top + (height * (1 - pivotX))/2));
            // Rotation is always about the center of the box, whatever the pivot is.
            canvas.rotate(rotation, left + width/2, top + height/2);

            draw(canvas);
            // Children draw relative to this shape's left and top, inside the same save, so the
            // parent's scale and rotation apply to them too.
            canvas.translate(left, top);
            for (Shape child : children) {
                child.render(canvas);
            }
            canvas.restore();
        }
    }

    /**
     * Subclasses draw in canvas coordinates using left and top; render has already set up scale
     * and rotation.
     */
    public abstract void draw(Canvas canvas);


    public final boolean isClickable() {
        return clickable;
    }

    public final void setRotation(final float rotation) {
        this.rotation = rotation;
        this.dirty = true;
    }

    public final float getRotation() {
        return rotation;
    }

    /**
     * Sets both pivots to 0.5, which render reads through pivotX.
     */
    public final void centerPivot() {
        pivotX = 0.5f;
        pivotY = 0.5f;
        this.dirty = true;
    }

    public void setPosition(final float left, final float top) {
        if (this.left != left || this.top != top) {
            this.dirty = true;
        }
        this.left = left;
        this.top = top;
    }
}

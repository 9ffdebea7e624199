/*
 * Draws a filled, anti-aliased circle. left and top mark the corner of its bounding box, and the
 * overridden position setters keep the center at left + radius, top + radius so that draw stays in
 * step.
 */
package com.ixnebex.canvasanimation.shape;

import android.graphics.Canvas;

public final class CircleShape extends Shape {
    private float radius;
    private float centerX;
    private float centerY;

    public CircleShape(final float radius, final float centerX, final float centerY,
                       final int color) {
        this.paint.setColor(color);
        this.paint.setAntiAlias(true);
        this.radius = radius;
        // The constructor's centerX and centerY are stored as the box corner, so the drawn center
        // is radius further in. For radius 10 at (50, 50), the center is (60, 60) and the box is
        // 20 by 20.
        this.left = centerX;
        this.top = centerY;
        this.centerX = centerX + radius;
        this.centerY = centerY + radius;
        this.width = radius * 2f;
        this.height = radius * 2f;
    }

    @Override
    public final void setPosition(final float left, final float top) {
        // Every positional setter recomputes the center; a setter that skipped this would leave
        // the circle drawn at its old place.
        super.setPosition(left, top);
        centerX = left + radius;
        centerY = top + radius;
    }

    @Override
    public final void setTop(final float top) {
        super.setTop(top);
        centerY = top + radius;
    }

    @Override
    public final void setLeft(final float left) {
        super.setLeft(left);
        centerX = left + radius;
    }

    @Override
    public final void draw(final Canvas canvas) {
        canvas.drawCircle(centerX, centerY, radius, paint);
    }
}

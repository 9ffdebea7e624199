/*
 * Shape that draws a bitmap at its left and top with its paint. It adds its own scale factor,
 * which starts at 1, to the size it sets and to getScale. The constructors chain down to the
 * Paint-and-byte form, which places the shape at the origin with no bitmap. dispose also recycles
 * the bitmap.
 */
package com.ixnebex.canvasanimation.shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BitmapShape extends Shape {
    private Bitmap bitmap;
    private float scale;

    public BitmapShape() {
        this((byte) 0);
    }

    private BitmapShape(final byte zero) {
        this(new Paint());
    }

    private BitmapShape(final Paint p) {
        this(p, (byte) 0);
    }

    public BitmapShape(final Paint paint, final byte zero) {
        super(paint);
        this.setLeft(0);
        this.setTop(0);
        this.bitmap = null;
        this.scale = 1f;
    }

    @Override
    public final float getHeight() {
        // The shape's own scale divides the stored height; at scale 1 the height is unchanged.
        return super.getHeight() / scale;
    }

    @Override
    public final float getScale() {
        // The shape's own scale multiplies the base scale, and TouchHandler's hit box uses this
        // product.
        return super.getScale() * scale;
    }

    @Override
    public void draw(final Canvas canvas) {
        // Drawing is skipped for a missing or recycled bitmap, since Android throws when a canvas
        // draws a recycled bitmap.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        canvas.drawBitmap(bitmap, getLeft(), getTop(), paint);
    }

    @Override
    public final void dispose() {
        super.dispose();
        // The check keeps a bitmap that was already recycled from being recycled again.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public final void setBitmap(final Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            // The size comes from the bitmap's pixel dimensions times the own scale. Setting a
            // null bitmap keeps the previous size.
            setWidth(bitmap.getWidth() * scale);
            setHeight(bitmap.getHeight() * scale);
        }
    }
}

/*
 * Draws a rounded-rectangle badge that fills the drawable's bounds, with bold white text centred
 * over it. The constructor builds both paints once and sizes the text at 24sp from the given
 * resources. draw copies the bounds into one reused RectF on each pass, so drawing allocates no
 * new rectangle. setText only swaps the stored text and does not call invalidateSelf, so the new
 * text appears on the next draw the host triggers.
 */
package net.telrero.browsermini.view;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public final class BadgeDrawable extends Drawable {
    private CharSequence text;
    private final float cornerRadius;
    private final int backgroundColor;
    /**
     * Reused scratch rectangle holding the current bounds as floats, because drawRoundRect takes a
     * RectF rather than a Rect.
     */
    RectF bounds;
    private Paint backgroundPaint;
    private Paint textPaint;
    private int width;
    private int height;
    private final int baseline;

    public BadgeDrawable(Resources resources, CharSequence text, int cornerRadius, float padding, int backgroundColor) {
        super();

        this.text = text;
        // The radius drawn at both corners comes from the padding argument; the int cornerRadius
        // argument is used only for the intrinsic size set below.
        this.cornerRadius = padding;
        this.backgroundColor = backgroundColor;

        bounds = new RectF();

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24f, resources.getDisplayMetrics()));
        textPaint.setTypeface(Typeface.create(textPaint.getTypeface(), Typeface.BOLD));

        // Intrinsic width and height are both this one value, so by default the badge is sized as
        // a square.
        this.width = cornerRadius;
        this.height = cornerRadius;
        // getFontMetricsInt with a null argument returns the font's recommended line spacing in
        // pixels, which draw uses for its vertical offset.
        this.baseline = (int) textPaint.getFontMetricsInt(null);
    }

    public final void setText(String newText) {
        this.text = newText;
    }

    @Override
    public final void draw(Canvas canvas) {
        final Rect bounds = getBounds();

        this.bounds.set(bounds);

        canvas.drawRoundRect(this.bounds, this.cornerRadius, this.cornerRadius, this.backgroundPaint);

        // A quarter of the font line height roughly centres the text vertically
        canvas.drawText(this.text, 0, this.text.length(), bounds.centerX(), bounds.centerY() + (this.baseline / 4), this.textPaint);
    }

    @Override
    public final int getOpacity() {
        return this.textPaint.getAlpha();
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.width;
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.height;
    }

    /**
     * Alpha and colour filter reach only the text paint; the background paint keeps its colour.
     */
    @Override
    public final void setAlpha(int alpha) {
        this.textPaint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
        this.textPaint.setColorFilter(cf);
    }
}

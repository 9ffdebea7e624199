package net.telrero.common.booster.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The boost dial: a 270-degree arc filled in proportion to the progress (0 to 100), the progress
 * number in its middle and a label under it. The filled part takes the highlight colour; 0 gives
 * the default one back.
 */
public class ArcProgress extends View {

    private static final int MAX = 100;
    private static final float ARC_ANGLE = 270f;
    private static final int DEFAULT_FINISHED_COLOR = 0xFFFFFFFF;
    private static final int UNFINISHED_COLOR = 0x55FFFFFF;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;
    private int highlightColor;
    private String label;

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(8 * density);
        textPaint.setColor(DEFAULT_FINISHED_COLOR);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Sets the progress, kept within 0 to 100. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setHighlightColor(int color) {
        this.highlightColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = arcPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        bounds.set(inset, inset, size - inset, size - inset);
        float start = 270f - ARC_ANGLE / 2f;
        arcPaint.setColor(UNFINISHED_COLOR);
        canvas.drawArc(bounds, start, ARC_ANGLE, false, arcPaint);
        arcPaint.setColor(highlightColor != 0 ? highlightColor : DEFAULT_FINISHED_COLOR);
        canvas.drawArc(bounds, start, ARC_ANGLE * progress / MAX, false, arcPaint);
        textPaint.setTextSize(size / 4f);
        canvas.drawText(String.valueOf(progress), size / 2f, size / 2f + size / 12f, textPaint);
        if (label != null) {
            textPaint.setTextSize(size / 12f);
            canvas.drawText(label, size / 2f, size - size / 8f, textPaint);
        }
    }
}

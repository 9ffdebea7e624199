package net.telrero.browsermini.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import net.telrero.browsermini.R;

/**
 * Page-load bar under the address bar. The bar grows smoothly toward the reported progress and
 * hides once the load is complete.
 */
public class AnimatedProgressBar extends View {

    private static final int MAX = 100;
    private static final long GROW_MS = 200;

    /** The progress last reported. */
    int progress;
    /** The progress drawn, moved toward progress by ProgressAnimation. */
    int displayProgress;

    private final Paint paint = new Paint();

    public AnimatedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.progress_bar));
    }

    /**
     * A value below the last one starts a new load from an empty bar. Values above 100 are drawn
     * as a full bar.
     */
    public void setProgress(int newProgress) {
        if (newProgress < progress) {
            displayProgress = 0;
        }
        progress = newProgress;
        setVisibility(VISIBLE);
        clearAnimation();
        int target = Math.min(newProgress, MAX);
        ProgressAnimation animation = new ProgressAnimation(this, displayProgress, target - displayProgress, MAX);
        animation.setDuration(GROW_MS);
        startAnimation(animation);
        invalidate();
    }

    /** Called when the bar has reached the end of a finished load. */
    void complete() {
        post(new Runnable() {
            @Override
            public void run() {
                if (progress >= MAX) {
                    setVisibility(INVISIBLE);
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth() * displayProgress / (float) MAX, getHeight(), paint);
    }
}

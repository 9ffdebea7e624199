package net.telrero.browsermini.object;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import net.telrero.browsermini.R;

/**
 * A strip of page titles over a ViewPager: each page's title in an equal column, the current one
 * bold and underlined. A tap on a title selects its page. Page changes are passed on to the
 * listener set with setOnPageChangeListener.
 */
public class TitlePageIndicator extends PagerIndicatorView {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;

    public TitlePageIndicator(Context context) {
        this(context, null);
    }

    public TitlePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        lineHeight = 2 * density;
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFF000000);
        linePaint.setColor(getResources().getColor(R.color.yolo_browser_walk_circle_orange));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        int height = (int) (getPaddingTop() + getPaddingBottom() + metrics.descent - metrics.ascent
                + 3 * lineHeight);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        float column = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baseline = getPaddingTop() + lineHeight - metrics.ascent;
        for (int i = 0; i < count; i++) {
            CharSequence title = viewPager.getAdapter().getPageTitle(i);
            String text = title == null ? "" : title.toString();
            float left = getPaddingLeft() + i * column;
            textPaint.setTypeface(i == currentPage ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            canvas.drawText(text, left + column / 2f, baseline, textPaint);
            if (i == currentPage) {
                canvas.drawRect(left, getHeight() - getPaddingBottom() - lineHeight, left + column,
                        getHeight() - getPaddingBottom(), linePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = getPageCount();
        if (count == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float column = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
            int page = (int) ((event.getX() - getPaddingLeft()) / column);
            if (page >= 0 && page < count && page != currentPage) {
                viewPager.setCurrentItem(page);
            }
        }
        return true;
    }

    @Override
    protected PageState newSavedState(Parcelable superState) {
        return new SavedState(superState);
    }

    static class SavedState extends PageState {
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Called from {@link SavedStateCreator}; the byte only selects this overload.
         */
        SavedState(Parcel in, byte unused) {
            super(in);
        }
    }
}

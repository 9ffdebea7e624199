/*
 * Slide switch built from four images taken from styled attributes: an on and an off track that
 * stay at the left, and an on and an off thumb that move sideways. The thumb's distance along the
 * track sets an alpha that fades the on images in and the off images out. A touch drags the thumb
 * or, as a tap, toggles it. animateTo settles the state, tells the listener only on a real change,
 * and snaps the thumb to the matching end.
 */
package net.telrero.browsermini.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import net.telrero.browsermini.ResourceIds;

public class ToogleSLideColorButton extends ViewGroup {
    private Drawable movingOnDrawable;

    private Drawable fixedOnDrawable;

    private Drawable fixedOffDrawable;
    private Drawable movingOffDrawable;

    private ImageView movingOnView;
    private ImageView fixedOnView;
    private ImageView fixedOffView;

    private ImageView movingOffView;


    private boolean dragging;

    private float touchX;
    private float touchStartX;

    private int thumbHeight;

    private int thumbX;

    private int thumbWidth;


    /**
     * Changes only the flag: there is no listener call and no repositioning until the next layout
     * pass moves the thumb to the matching end.
     */
    public final void setChecked(boolean check) {
        checked = check;
    }

    private ToggleListener listener;
    private boolean checked = false;


    public ToogleSLideColorButton(Context context) {
        super(context);
    }

    public ToogleSLideColorButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray a = context.obtainStyledAttributes(attributeSet, ResourceIds.Styleable.toggleSlideColorButton);
        try {
            // Attribute indices 0 to 3 give the moving-on, fixed-on, fixed-off and moving-off
            // drawables, in that order.
            movingOnDrawable = a.getDrawable(0);
            fixedOnDrawable = a.getDrawable(1);
            fixedOffDrawable = a.getDrawable(2);
            movingOffDrawable = a.getDrawable(3);
            movingOnView = new ImageView(getContext());
            fixedOnView = new ImageView(getContext());
            fixedOffView = new ImageView(getContext());
            movingOffView = new ImageView(getContext());
            movingOnView.setLayoutParams(new LayoutParams(-2, -2));
            fixedOnView.setLayoutParams(new LayoutParams(-2, -2));
            fixedOffView.setLayoutParams(new LayoutParams(-2, -2));
            movingOffView.setLayoutParams(new LayoutParams(-2, -2));
            movingOnView.setImageDrawable(movingOnDrawable);
            fixedOnView.setImageDrawable(fixedOnDrawable);
            fixedOffView.setImageDrawable(fixedOffDrawable);
            movingOffView.setImageDrawable(movingOffDrawable);

            // Children draw in the order they are added, so the fixed images lie under the thumbs
            // and each on image lies over its off partner.
            addView(fixedOffView);
            addView(fixedOnView);
            addView(movingOffView);
            addView(movingOnView);
        } finally {

            a.recycle();
        }
    }


    public final void setOnToggleListener(ToggleListener listener) {
        this.listener = listener;
    }


    protected void onLayout(boolean transform, int instanceId, int instanceTop, int maxX, int maxY) {
        int height = maxY - instanceTop;
        // Each layout pass puts the thumb back at the end that matches checked, so a relayout
        // undoes a drag in progress.
        updateThumbPosition();
        movingOffView.layout(thumbX, 0, thumbX + thumbHeight, thumbHeight);
        movingOnView.layout(thumbX, 0, thumbX + thumbHeight, thumbHeight);

        fixedOffView.layout(0, height / 0x2 - thumbWidth / 0x2, thumbWidth, height / 0x2 + thumbWidth / 0x2);
        fixedOnView.layout(0, height / 0x2 - thumbWidth / 0x2, thumbWidth, height / 0x2 + thumbWidth / 0x2);
        applyAlpha(((thumbX / ((maxX - instanceId) - thumbHeight)) * 255));
    }

    /**
     * Alpha runs from 0 to 255; the on views get it and the off views get 255 minus it, so each
     * pair adds up to 255.
     */
    private void applyAlpha(int alpha) {
        fixedOnView.setAlpha(alpha);
        fixedOffView.setAlpha(255 - alpha);

        movingOnView.setAlpha(alpha);
        movingOffView.setAlpha(255 - alpha);
    }


    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0x0, widthMeasureSpec);
        int height = getDefaultSize(0x0, heightMeasureSpec);
        measureChild(movingOnView, width, height);
        measureChild(fixedOnView, width, height);
        thumbHeight = movingOnView.getMeasuredHeight();
        thumbWidth = fixedOnView.getMeasuredWidth();
        // The reported size is the track image's width by the thumb image's height.
        setMeasuredDimension(thumbWidth, thumbHeight);
    }


    public boolean onTouchEvent(MotionEvent event) {
        // Masking with 0xff leaves the action code, so cases 0, 1, 2 and 3 are down, up, move and
        // cancel.
        switch (event.getAction() & 0xff) {
            case 0x0:
                touchStartX = event.getX();
                touchX = touchStartX;
                // A down moves the thumb's left edge to the touch point, clamped to the track.
                moveThumb(touchStartX - thumbX);
                dragging = false;
                break;
            case 0x2:
                float mcheked = event.getX() - touchX;
                touchX = event.getX();
                // Dragging starts once the pointer is more than 10 px right of where it went down,
                // and that move's delta is skipped; smaller moves before that still shift the
                // thumb.
                if (!dragging && (touchX - touchStartX) > 0xa) {
                    dragging = true;
                    break;
                }
                moveThumb(mcheked);
                break;
            case 0x3:
                // The thumb's left edge past half the width means on: in a 100 px wide view, a
                // thumb at 60 settles on and one at 50 settles off.
                if (movingOnView.getLeft() > (getWidth() / 0x2)) {
                    animateTo(true);
                    break;
                }
                animateTo(false);
                break;
            case 0x1:
                if (dragging) {
                    if (movingOnView.getLeft() > (getWidth() / 0x2)) {
                        animateTo(true);
                        break;
                    }
                    animateTo(false);
                    break;
                }
                // Without a drag the gesture counts as a tap and flips the state.
                animateTo(!checked);
                break;
        }
        return true;
    }

    private void animateTo(boolean check) {

        if (checked != check) {
            checked = check;
            if (listener != null)
                listener.onToggled(check);
        }
        updateThumbPosition();
        layoutThumb();
    }

    private void updateThumbPosition() {
        if (checked) {
            thumbX = (getWidth() - thumbHeight);
        } else
            thumbX = 0x0;
    }

    private void moveThumb(float mcheked) {

        // Keeps thumbX between 0 and the width minus thumbHeight, since the thumb is thumbHeight
        // wide.
        thumbX = (int) (thumbX + mcheked);
        if (thumbX < 0x0) {
            thumbX = 0x0;
        } else if ((thumbX + thumbHeight) > getWidth()) {
            thumbX = (getWidth() - thumbHeight);
        }
        layoutThumb();
    }

    private void layoutThumb() {
        // Nothing happens until measuring is done, because thumbWidth is 0 before onMeasure.
        // Example: width 100, thumbHeight 40 and thumbX 30 give 30*255/60 = 127.
        if (thumbWidth != 0x0) {

            movingOffView.layout(thumbX, 0, thumbX + thumbHeight, thumbHeight);
            movingOnView.layout(thumbX, 0, thumbX + thumbHeight, thumbHeight);
            applyAlpha(((thumbX * 255) / (getWidth() - thumbHeight)));
        }
    }

    public static interface ToggleListener {
        void onToggled(boolean check);
    }

}

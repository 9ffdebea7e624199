/*
 * Hosts one content view that slides up from the bottom edge as a panel over a dimmed background,
 * and slides back down on a tap outside it or on Back. The content comes from a layout resource in
 * the XML attributes or from setContentView, and must exist before measure, layout or touch.
 * Layout always places the content just below the visible area. slideIn, which runs on the next
 * layout after deferSlide or from toggle, and slideOut pass start and end positions to
 * SlideScroller. SlideScroller moves the content frame by frame and reports start and end through
 * MenuStateListener.
 */
package net.telrero.browsermini.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.lang.ref.WeakReference;

import net.telrero.browsermini.ResourceIds;
import net.telrero.browsermini.util.Logger;
import net.telrero.browsermini.view.menu.MenuStateListener;

public class SlideView extends ViewGroup implements MenuStateListener{

    protected View contentView;
    private boolean pendingSlide;

    private int contentHeight;
    private int offsetY;
    private int contentWidth;
    private int shadeAlpha;

    private SlideScroller scroller;
    private SlideListener slideListener;
    private MenuStateListener menuListener;

    public final void setMenuListener(MenuStateListener menuListener) {
        this.menuListener = menuListener;
    }

    public SlideView(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        if(attrs != null) {
            // Index 0 of the styleable is read as a layout resource; the inflated view is added as
            // the content, and the array is recycled even if inflation throws.
            final TypedArray arr = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.slideView);
            try {
                final int layoutId = arr.getResourceId(0, 0);
                Logger.log(layoutId);
                setContentView(LayoutInflater.from(getContext()).inflate(layoutId, this, false));
            } finally {
                arr.recycle();
            }
        }
        scroller = new SlideScroller(context, this);
        // Taking focus, in touch mode too, lets key events such as Back reach this view.
        setFocusableInTouchMode(true);
        setFocusable(true);
        requestFocus();
    }
    
    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int w = r - l;
        final int h = b - t;
        Logger.log("width " + w + " height " + h + " changed " + changed);
        // Every layout resets offsetY to the view height and puts the content just below the
        // visible area, so a layout pass shows the panel closed; a slide deferred with deferSlide
        // starts here, once heights are known.
        offsetY = h;
        contentView.layout(0, offsetY, contentWidth, offsetY + contentHeight);
        if(pendingSlide) {
            slideIn();
            pendingSlide = false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int w = getDefaultSize(0, widthMeasureSpec);
        final int h = getDefaultSize(0, heightMeasureSpec);

        measureChild(contentView, widthMeasureSpec, h);
        contentHeight = contentView.getMeasuredHeight();
        contentWidth = contentView.getMeasuredWidth();
        setMeasuredDimension(w ,h);
    }

    public final void deferSlide() {
        pendingSlide = true;
    }

    public final void setContentView(View view) {
        // The old content view is removed first, so each call leaves one content child in place of
        // the previous one.
        if(contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        addView(contentView);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The shade is painted before the children, so it dims only the background and never the
        // content; shadeAlpha is updated by SlideScroller.
        canvas.drawARGB(shadeAlpha, 0, 0, 0);
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        if(isOpen()) {
            final float x = event.getX();
            final float y = event.getY();
            // Touches are consumed only while the panel is open and the touch lies outside the
            // content's bounds, where they close the panel; all others return false.
            if (x < contentView.getLeft() || x > contentView.getRight() ||
                    y < contentView.getTop() || y > contentView.getBottom()) {
                handled = true;
                toggle();
            }
        }
        return handled;
    }

    public final SlideListener getSlideListener() {
        return slideListener;
    }

    public final void clearSlideListener() {
        slideListener = null;
    }

    public final void slideOut() {
        if(isOpen()) {
            // Target top is the view height, which hides the content fully; nothing happens when
            // the panel is already closed.
            scroller.startSlide(contentView.getTop(),getHeight(), contentHeight);
        }
    }

    private void slideIn() {
        if(!isOpen()) {
            // Target top is height - contentHeight, which shows the whole content flush with the
            // bottom edge.
            scroller.startSlide(contentView.getTop(), getHeight() - contentHeight, contentHeight);
        }
    }

    private void toggle() {
        // Removing a queued frame stops a running slide where it is; the new slide starts from the
        // content's current top, and isOpen picks its direction.
        scroller.cancelSlide();
        if(isOpen()) {
            slideOut();
        } else {
            slideIn();
        }
    }

    public final boolean isOpen() {
        // Any part of the content above the bottom edge counts as open, including a panel partway
        // through a slide.
        return contentView.getTop() < getHeight();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = false;
        // The fallback runs only when super.dispatchKeyEvent leaves the event unhandled; it then
        // closes an open panel on Back key down and returns whether it did.
        if(!super.dispatchKeyEvent(event)) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_BACK: {
                        if (isOpen()) {
                            handled = true;
                            toggle();
                        }
                        break;
                    }
                }
            }
            return handled;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is claimed on key down and tracked so the release reaches onKeyUp, which closes an
        // open panel and otherwise passes the key on.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            event.startTracking();
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Logger.log("onKeyUp");
        if(keyCode == KeyEvent.KEYCODE_BACK && isOpen()) {
            toggle();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onAnimationStart() {
        if(menuListener != null) {
            menuListener.onAnimationStart();
        }
    }

    @Override
    public final void onAnimationEnd(final boolean open) {
        if(menuListener != null) {
            menuListener.onAnimationEnd(open);
        }
    }

    public static interface SlideListener {
    }

    /**
     * Runs one slide at a time by posting itself to the view; it reaches the view through a
     * WeakReference and skips its work once the view is gone.
     */
    public static final class SlideScroller implements Runnable {

        private Scroller scroller;
        private boolean running;
        private int startY;
        private int currentY;
        private int delta;
        private WeakReference<SlideView> viewRef;

        public SlideScroller(Context context, SlideView view) {
            scroller = new Scroller(context);
            viewRef = new WeakReference<>(view);
        }

        /**
         * 滑动处理
         * @param start 开始位置
         * @param end 结束位置
         * @param maxDistance 高度
         */
        public final void startSlide(float start, float end, float maxDistance) {
            // Duration scales with the share of maxDistance to travel, capped at 500 ms: with
            // maxDistance 600, moving 600 px takes 500 ms and moving 150 px takes 125 ms.
            final int duration = (int)Math.min(Math.abs(end - start) / maxDistance * 500, 500);
            startY = (int) start;
            if(viewRef.get() != null) {
                viewRef.get().onAnimationStart();
            }
            // The scroller runs with the sign flipped, and run() flips it back through delta =
            // startY - currentY: for start 1000 and end 400, the scroller's Y climbs from 1000 to
            // 1600, each frame's delta is negative, and offsetY falls by 600 in all.
            scroller.startScroll(0, (int) start, 0, -(int) (end - start), duration);
            if(viewRef.get() != null) {
                viewRef.get().setDrawingCacheEnabled(true);
                // post queues the first frame on the view's UI thread; run() posts itself again
                // after each frame until the Scroller finishes.
                viewRef.get().post(this);
            }
        }

        /**
         * remove动画
         */
        public final void cancelSlide() {
            if(viewRef.get() != null) {
                viewRef.get().removeCallbacks(this);
            }
        }

        @Override
        public final void run() {
            // computeScrollOffset is read first, so the frame that ends the scroll is still
            // applied before the loop stops.
            running = scroller.computeScrollOffset();
            currentY = scroller.getCurrY();
            delta = startY - currentY;
            if(viewRef.get() != null) {
                final SlideView view = viewRef.get();
                view.offsetY += delta;
                // Shade opacity grows with how far the content top sits above the bottom edge, up
                // to half of 255: fully open (offsetY = height - contentHeight) gives 0.5 * 255 =
                // 127 after truncation, fully closed gives 0.
                view.shadeAlpha = (int) (0.5f * (Math.abs((view.getHeight() - view.offsetY) * 255 / view.contentHeight)));
                view.contentView.layout(0, view.offsetY, view.contentWidth, view.offsetY + view.contentHeight);
                view.invalidate();
            }
            startY = currentY;
            if (running) {
                if(viewRef.get() != null) {
                    viewRef.get().post(this);
                }
            } else {
                // At the end the drawing cache is turned off, the final open state goes to the
                // menu listener, and any slide listener is cleared.
                if(viewRef.get() != null) {
                    //cache
                    viewRef.get().setDrawingCacheEnabled(false);
                    viewRef.get().onAnimationEnd(viewRef.get().isOpen());

                    if (viewRef.get().getSlideListener() != null) {
                        viewRef.get().clearSlideListener();
                    }
                }
            }
        }

    }

}

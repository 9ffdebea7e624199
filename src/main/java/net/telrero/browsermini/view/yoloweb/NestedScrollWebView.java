/*
 * Lets a WebView take part in vertical nested scrolling, so a parent can consume drag distance
 * before and after the page scrolls. Each NestedScrollingChild method delegates to a
 * NestedScrollingChildHelper created in the constructor. onTouchEvent drives the protocol. On a
 * move it first offers the drag delta to the parent, then passes the event to WebView. It then
 * reports any upward scroll the page could not absorb because it reached the top. Up or cancel
 * ends the session. Window shifts caused by the parent are accumulated and applied to events, so
 * the WebView sees steady coordinates.
 */
package net.telrero.browsermini.view.yoloweb;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class NestedScrollWebView extends WebView implements NestedScrollingChild {

    /**
     * The raw y of the previous event, corrected by how far the view shifted in the window; each
     * move's delta is computed from it.
     */
    private int lastMotionY;
    /**
     * Total window shift reported by the parent during the current gesture. It is reset on each
     * ACTION_DOWN and added to every event's location.
     */
    private int nestedOffsetY;
    /**
     * Output arrays reused for every dispatch. Index 1 holds the vertical window offset, or in
     * scrollConsumed the distance the parent consumed.
     */
    private final int[] scrollOffset = new int[2];
    private final int[] scrollConsumed = new int[2];
    private NestedScrollingChildHelper nestedScrollHelper;

    public NestedScrollWebView(Context context) {
        this(context, null);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created before enabling, because the setNestedScrollingEnabled override forwards
        // straight to the helper.
        nestedScrollHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedScrollHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedScrollHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedScrollHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedScrollHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean returnValue = false;

        final int action = MotionEventCompat.getActionMasked(ev);
        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }
        // Read before offsetLocation, so y and lastMotionY stay in the view's raw local
        // coordinates while the WebView receives shifted ones.
        final int y = (int) ev.getY();
        ev.offsetLocation(0, nestedOffsetY);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                returnValue = super.onTouchEvent(ev);
                lastMotionY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up, meaning the content should scroll down; for
                // example, lastMotionY 500 and y 480 give 20.
                int deltaY = lastMotionY - y;
                // Captured before the WebView scrolls. startNestedScroll runs on every move, and
                // the helper returns at once if a parent is already engaged.
                final int oldY = getScrollY();
                int newScrollY;
                // Start the nested scroll
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                // Let the parent consume part of the delta first
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    // The parent took scrollConsumed[1], so 20 with 15 consumed leaves 5 for the
                    // page. The event is then shifted back by the distance the view moved.
                    deltaY -= scrollConsumed[1];
                    ev.offsetLocation(0, -scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }
                returnValue = super.onTouchEvent(ev);

                // Subtracting the window shift stops the next delta from counting the view's own
                // movement as finger movement.
                lastMotionY = y - scrollOffset[1];

                // If we're trying to scroll up and there still is some leftover delta
                if (deltaY < 0) {
                    // Calculate at what delta you will reach the top
                    newScrollY = Math.max(0, oldY + deltaY);
                    // Worked case: oldY 30 and deltaY -50 give newScrollY 0, scrolledY -30 and
                    // dyUnconsumed -20, which is offered to the parent. oldY was read before
                    // super.onTouchEvent, so this is an estimate based on the scroll position
                    // before the move.
                    int scrolledY = newScrollY - oldY;
                    int dyUnconsumed = deltaY - scrolledY;
                    // Correct the y-location
                    if (dispatchNestedScroll(0, scrolledY, 0, dyUnconsumed, scrollOffset)) {
                        // If the parent moved this view, the event and the reference point shift
                        // by the same amount so that the next delta stays correct.
                        ev.offsetLocation(0, scrollOffset[1]);
                        nestedOffsetY += scrollOffset[1];
                        lastMotionY -= scrollOffset[1];
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                returnValue = super.onTouchEvent(ev);
                // Ends the parent's nested scroll after WebView has handled the release or cancel.
                stopNestedScroll();
                break;
            default:
                break;
        }
        return returnValue;
    }
}

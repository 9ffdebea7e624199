/*
 * Tracks one touch gesture over a list of shapes. On down, it finds the topmost shape under the
 * finger and, if that shape is clickable, schedules a long-press message after the system
 * long-press timeout. Movement past 15 px from the down point marks a drag, and later moves cancel
 * the pending long press; up and cancel clear it too. A Handler holding this object weakly sets
 * longPressFired when the message arrives, and a VelocityTracker is reused across gestures.
 * onTouchEvent returns true for every event.
 */
package com.ixnebex.canvasanimation;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import com.ixnebex.canvasanimation.shape.Shape;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class TouchHandler {
    private List<Shape> shapes;
    private float lastX;
    private float lastY;
    private float deltaX;
    private float deltaY;
    private boolean dragging;
    private int action;
    private VelocityTracker velocity;
    private TouchHost host;
    private Shape hitShape;
    private final int longPressTimeout;
    private LongPressHandler longPressHandler;
    private boolean longPressFired;
    private boolean clickable;
    private boolean pressed;

    /**
     * The long-press timeout is read once here and then reused for every gesture.
     */
    public TouchHandler(final TouchHost host) {
        this.host = host;
        this.shapes = new ArrayList<Shape>();
        this.clickable = true;
        longPressTimeout = ViewConfiguration.getLongPressTimeout();
    }

    /**
     * Shapes added later win hit tests, because hitTest scans from the end of the list.
     */
    public final void addShape(Shape s) {
        shapes.add(s);
    }

    public final void removeShape(Shape s) {
        shapes.remove(s);
    }

    public final void clearShapes() {
        shapes.clear();
    }

    /**
     * The down point stays fixed for the whole gesture so the drag threshold is measured from it,
     * while lastX and lastY move with each event.
     */
    private float downX;
    private float downY;

    public final boolean onTouchEvent(final MotionEvent event) {
        action = event.getAction();
        // Masking drops the pointer-index bits, so multi-touch actions still match the base action
        // codes.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // The tracker is obtained once and cleared on later downs, so velocity from an
                // earlier gesture is not carried over.
                if (velocity == null) {
                    velocity = VelocityTracker.obtain();
                } else {
                    velocity.clear();
                }
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                pressed = true;
                // Any long press still pending from an earlier gesture is removed before a new one
                // can be scheduled.
                cancelLongPress();
                // This should iterate in reverse because the last item in the list appears on top
                hitShape = hitTest(event.getX(), event.getY());
                // A long press is scheduled only when a clickable shape was hit; otherwise no
                // message is queued.
                if (hitShape != null && hitShape.isClickable()) {
                    if (longPressHandler == null) {
                        longPressHandler = new LongPressHandler(this);
                    }
                    Message msg = new Message();
                    msg.what = LongPressHandler.MSG_LONG_PRESS;
                    // The flag is reset before the message is sent, so it turns true only if this
                    // press lasts the full timeout.
                    longPressFired = false;
                    longPressHandler.sendMessageDelayed(msg, longPressTimeout);
                } else {
                    // When no clickable shape is under the finger, pressed stays true only if the
                    // handler itself is not clickable.
                    if (!clickable) {
                        pressed = true;
                    } else {
                        pressed = false;
                    }
                }

                new StringBuilder("action down ").append(hitShape);
                break;
            case MotionEvent.ACTION_MOVE:
                // A move can arrive before any down has been seen, so the tracker may still be
                // null here.
                if (velocity == null) {
                    velocity = VelocityTracker.obtain();
                }
                velocity.addMovement(event);
                // Allow a little jitter on down-up event
                if (!dragging) {
                    // A move counts as a drag once either axis reaches 15 px from the down point.
                    // For a down at (100, 100), a move to (110, 116) starts a drag because dy is
                    // 16.
                    if (Math.abs(event.getX() - downX) >= 15f
                            || Math.abs(event.getY() - downY) >= 15f) {
                        dragging = true;
                    }
                } else {
                    // The pending long press is cancelled only on moves after dragging has been
                    // set, not on the move that crosses the threshold.
                    cancelLongPress();
                }
                // The deltas are measured from the previous event, not from the down point.
                deltaX = event.getX() - lastX;
                deltaY = event.getY() - lastY;
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    new StringBuilder("action up ").append(hitShape).append(" performLongClick ").append(longPressFired);
                    if (!longPressFired) {
                    }
                } else {
                    // dragging is set only in ACTION_MOVE, which always obtains the tracker first,
                    // so velocity is not null on this path.
                    velocity.addMovement(event);
                }
                cancelLongPress();
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelLongPress();
                break;
        }
        return true;
    }

    /**
     * Scans from the last shape to the first and returns the first one whose scaled box contains
     * the point; edges count as inside. For left 10, width 100 and scale 1.5, x from 10 to 160
     * hits. The method returns null when no shape matches.
     */
    private Shape hitTest(final float touchX, final float touchY) {
        int i = shapes.size() - 1;
        Shape result = null;
        for (; i >= 0; i--) {
            final Shape shape = shapes.get(i);
            final boolean hit = touchX >= shape.getLeft()
                    && touchX <= shape.getLeft() + shape.getWidth() * shape.getScale()
                    && touchY >= shape.getTop()
                    && touchY <= shape.getTop() + shape.getHeight() * shape.getScale();
            if (hit) {
                result = shape;
                break;
            }
        }
        return result;
    }

    /**
     * A static class holding the owner weakly, so a queued long-press message does not keep the
     * TouchHandler alive. The no-argument Handler constructor binds it to the creating thread's
     * Looper.
     */
    private static final class LongPressHandler extends Handler {

        private WeakReference<TouchHandler> owner;

        /**
         * The what code that marks long-press messages; cancelLongPress removes messages by this
         * code.
         */
        public static final int MSG_LONG_PRESS = 1154;

        public LongPressHandler(final TouchHandler owner) {
            super();
            this.owner = new WeakReference<TouchHandler>(owner);
        }

        @Override
        public void handleMessage(final Message m) {
            super.handleMessage(m);
            switch (m.what) {
                case MSG_LONG_PRESS:
                    // The owner may already have been collected by the time the delayed message
                    // arrives.
                    if (owner.get() != null) {
                        owner.get().longPressFired = true;
                    }
                    break;
            }
        }
    }

    public static interface TouchHost {
    }

    /**
     * Resets the flag and removes any queued long-press message. When no handler has been made
     * yet, only the flag is reset.
     */
    private void cancelLongPress() {
        longPressFired = false;
        if (longPressHandler != null) {
            longPressHandler.removeMessages(LongPressHandler.MSG_LONG_PRESS);
        }
    }
}

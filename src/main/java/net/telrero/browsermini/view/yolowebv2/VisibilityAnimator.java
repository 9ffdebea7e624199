/*
 * Fades and scales a view in or out, first deferring each request through a Handler message (1 for
 * show, 2 for hide) posted after transitionDelay. When the message arrives, startAnimation resets
 * alpha and scale to the starting value and runs a 400 ms animation. Its
 * VisibilityAnimatorListener sets the showing and hiding flags, settles the final visibility and,
 * after a show, schedules an auto-hide when that is enabled. setVisibleAnimated reads those two
 * flags to drop or reverse overlapping requests. The handler refers to the animator only weakly.
 */
package net.telrero.browsermini.view.yolowebv2;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import java.lang.ref.WeakReference;

import net.telrero.browsermini.util.Logger;

public final class VisibilityAnimator {
    private View view;
    private boolean busy;
    private Interpolator interpolator;
    private long transitionDelay;
    private boolean autoHide;
    private long autoHideDelay;
    /**
     * A caller-supplied handler is used as is, so its owner must be set, through its constructor
     * or setOwner, before any message arrives.
     */
    private final VisibilityHandler handler;
    /**
     * Set and cleared only by VisibilityAnimatorListener. Both stay false during the
     * transitionDelay wait, so a queued message alone does not count as a running transition.
     */
    boolean showing;
    boolean hiding;

    public VisibilityAnimator(View view, boolean enableAutoHide,
            long autoHideDelay, long transitionDelay, VisibilityHandler handler) {
        this.interpolator = new DecelerateInterpolator(2.0f);
        this.view = view;
        this.autoHide = enableAutoHide;
        this.autoHideDelay = autoHideDelay;
        this.transitionDelay = transitionDelay;
        if (handler != null) {
            this.handler = handler;
        } else {
            this.handler = new VisibilityHandler(this);
        }
    }

    /**
     * Defaults: auto-hide 5000 ms after a show completes, and a 400 ms delay before each
     * transition starts.
     */
    public VisibilityAnimator(View view) {
        this(view, true, 5000, 400, null);
    }

    /**
     * The byte argument only selects this overload, which turns auto-hide off and uses a 200 ms
     * delay.
     */
    public VisibilityAnimator(View view, byte b) {
        this(view, false, 5000, 200, null);
    }

    public final void show() {
        Logger.log("");
        setVisibleAnimated(true);
    }

    public final void hide() {
        setVisibleAnimated(false);
    }

    /**
     * Removing pending hide messages first restarts the countdown. With the defaults, two calls
     * 3000 ms apart hide the view 5000 ms after the second call.
     */
    protected final void scheduleAutoHide() {
        if (this.autoHide) {
            this.handler.removeMessages(2);
            this.handler.sendEmptyMessageDelayed(2, this.autoHideDelay);
        }
    }

    public final boolean isIdle() {
        return (this.busy || this.showing) ? false : true;
    }

    /**
     * Acts when the view is in the opposite state: INVISIBLE to show, VISIBLE to
     * hide, or is heading toward it. A request matching a transition already running in that
     * direction is dropped. A hide while still hidden only withdraws a delayed show.
     */
    public final void setVisibleAnimated(boolean visible) {
        boolean changed = true;
        if (visible) {
            if (this.view.getVisibility() != View.INVISIBLE && !this.hiding) {
                changed = false;
            }
        } else if (this.view.getVisibility() != View.VISIBLE) {
            this.handler.removeMessages(1);
            changed = false;
        }
        if (changed) {
            if (this.showing) {
                if (visible) {
                    return;
                }
                // A hide arriving during a show cancels the fade-in before the fade-out is queued.
                ViewCompat.animate(this.view).cancel();
            } else if (this.hiding) {
                if (visible) {
                    // A show arriving during a hide cancels the fade-out before the fade-in is
                    // queued.
                    ViewCompat.animate(this.view).cancel();
                } else {
                    return;
                }
            }
            Logger.log("");
            // Both message kinds are removed before posting, so only the latest request survives
            // the delay. A new show therefore also drops a pending auto-hide.
            this.handler.removeMessages(1);
            this.handler.removeMessages(2);
            // 1 shows and 2 hides, matching VisibilityHandler.processMessage.
            this.handler.sendEmptyMessageDelayed(!visible ? 2 : 1, this.transitionDelay);
        }
    }

    private void startAnimation(boolean visible) {
        float from = visible ? 0.0f : 1.0f;
        float to = visible ? 1.0f : 0.0f;
        // Start values are set explicitly, so each run covers the full 0 to 1 or 1 to 0 range,
        // wherever a cancelled animation stopped.
        ViewCompat.setAlpha(this.view, from);
        ViewCompat.setScaleX(this.view, from);
        ViewCompat.setScaleY(this.view, from);
        Logger.log("visible " + visible + this.view.getVisibility());
        // The animation always lasts 400 ms, independent of transitionDelay.
        ViewCompat.animate(this.view).setDuration(400L).setInterpolator(this.interpolator).alpha(to).scaleX(to).scaleY(to)
                .setListener(new VisibilityAnimatorListener(this, visible)).start();
    }

    public static class VisibilityHandler extends Handler {
        /**
         * Held weakly so a queued message does not keep the animator and its view alive.
         * handleMessage drops messages once the animator has been collected.
         */
        protected WeakReference<VisibilityAnimator> owner;

        public VisibilityHandler(VisibilityAnimator animator) {
            this.owner = new WeakReference<>(animator);
        }

        public VisibilityHandler() {
        }

        public final void setOwner(VisibilityAnimator animator) {
            this.owner = new WeakReference<>(animator);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (this.owner.get() != null) {
                processMessage(msg);
            }
        }

        /**
         * Message codes other than 1 and 2 are ignored. Subclasses may override this to handle
         * more.
         */
        protected void processMessage(Message msg) {
            if (msg.what == 1) {
                this.owner.get().startAnimation(true);
            } else if (msg.what == 2) {
                this.owner.get().startAnimation(false);
            }
        }
    }
}

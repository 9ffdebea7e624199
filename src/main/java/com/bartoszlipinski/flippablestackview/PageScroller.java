package com.bartoszlipinski.flippablestackview;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

/**
 * Scrolls a value from one position to another over a given time and reports each step to its
 * callback. The steps run on whatever thread the callback's post uses (for a view: its UI thread).
 */
public final class PageScroller {

    /** Receives the steps; a View implementing it supplies post and removeCallbacks. */
    public interface ScrollCallback {
        void onScrollOffset(int offset);

        void onScrollEnd();

        boolean post(Runnable runnable);

        boolean removeCallbacks(Runnable runnable);
    }

    private final Scroller scroller;
    private final ScrollCallback callback;
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                callback.onScrollOffset(scroller.getCurrY());
                callback.post(this);
            } else {
                callback.onScrollOffset(scroller.getFinalY());
                callback.onScrollEnd();
            }
        }
    };

    public PageScroller(Context context, ScrollCallback callback) {
        this.scroller = new Scroller(context, new DecelerateInterpolator());
        this.callback = callback;
    }

    /**
     * Starts from {@code from} and ends at {@code to} after {@code duration} ms; a scroll still
     * running is dropped without its end being reported.
     */
    public void startScroll(int from, int to, int duration) {
        cancel();
        scroller.startScroll(0, from, 0, to - from, duration);
        callback.post(step);
    }

    /** Drops a running scroll without reporting its end. */
    public void cancel() {
        callback.removeCallbacks(step);
        scroller.forceFinished(true);
    }
}

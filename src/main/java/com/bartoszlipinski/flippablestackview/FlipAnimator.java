/*
 * Slides a view sideways by its own width over 500 ms and tells a listener when the slide ends.
 * The constructor builds a PageScroller with this object as its callback, and nothing moves until
 * start is called. On each scroll step, onScrollOffset re-lays the view at the new horizontal
 * offset and has the stack view's page callbacks update that page. The view's own post and
 * removeCallbacks are exposed through the callback interface.
 */
package com.bartoszlipinski.flippablestackview;

import android.view.View;

public final class FlipAnimator implements PageScroller.ScrollCallback {

    private final View view;
    private boolean reverse;
    private PageScroller scroller;
    private FlipListener listener;
    private FlippableStateStackView stackView;

    public FlipAnimator(View view, FlipListener listener, FlippableStateStackView stackView, boolean reverse) {
        this.view = view;
        this.listener = listener;
        this.stackView = stackView;
        this.reverse = reverse;
        this.scroller = new PageScroller(view.getContext(), this);

    }

    public final void start() {
        new StringBuilder("start view animation left = ").append(reverse);
        // With reverse false the scroller gets the current left and the left minus the width; with
        // reverse true it gets the left plus the width. For left 100 and width 300, these are
        // (100, -200) and (100, 400).
        if (!reverse) {
            scroller.startScroll(view.getLeft(), view.getLeft() - view.getWidth(), 500);
        } else {
            scroller.startScroll(view.getLeft(), view.getLeft() + view.getWidth(), 500);
        }
    }

    @Override
    public final void onScrollOffset(int newPos) {
        // Only the horizontal position changes, because top, bottom and width are kept. The page
        // update follows so the stack sees the view where it now sits.
        view.layout(newPos, view.getTop(), newPos + view.getWidth(), view.getBottom());
        stackView.pageCallbacks.updatePage(view, stackView.getPageIndex(view));
    }

    @Override
    public final void onScrollEnd() {
        listener.onFlipEnd();
    }

    @Override
    public final boolean post(Runnable runnable) {
        return view.post(runnable);
    }

    @Override
    public final boolean removeCallbacks(Runnable runnable) {
        return view.removeCallbacks(runnable);
    }

    public interface FlipListener {
        void onFlipEnd();
    }
}

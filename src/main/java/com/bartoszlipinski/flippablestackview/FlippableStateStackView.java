package com.bartoszlipinski.flippablestackview;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A stack of pages (the tabs) taken from a {@link PagerAdapter}. It rests in one of two states:
 * {@link State#COLLAPSED}, where the current page fills the view, and {@link State#OPEN}, where
 * the pages lie side by side as scaled-down cards that can be dragged along the stack's axis. A
 * transition between the states flips to a chosen page; listeners, and pages that implement
 * {@link OnStateChangeListener}, are told when it starts, at each step and when it has finished.
 */
public class FlippableStateStackView extends ViewGroup implements PageScroller.ScrollCallback {

    /** The two states (an enum kept as ints). */
    public static final class State {
        /** collapsed: the current page fills the view */
        public static final int COLLAPSED = 1;
        /** open: the pages are shown as a stack of cards */
        public static final int OPEN = 2;

        private State() {
        }
    }

    /**
     * Told of transitions. {@code onUpdate} gets the target state, the page scale, the stack's drag
     * offset in pixels and the fraction done (0 to 1).
     */
    public interface OnStateChangeListener {
        void onStart(FlippableStateStackView view, int state);

        void onUpdate(FlippableStateStackView view, int state, float scale, float offset, float fraction);

        void onFinished(FlippableStateStackView view, int state);
    }

    /** Follows a page that is being moved out of its place (see {@link FlipAnimator}). */
    public final class PageCallbacks {
        /** Fades the page as it leaves its place: fully gone one page width away. */
        public void updatePage(View page, int index) {
            int size = vertical ? getHeight() : getWidth();
            if (size > 0) {
                float moved = Math.abs(vertical ? page.getTop() : page.getLeft());
                page.setAlpha(Math.max(0f, 1f - moved / size));
            }
        }
    }

    private static final float OPEN_SCALE = 0.8f;
    private static final float SPACING = 1.05f;
    private static final int TRANSITION_STEPS = 1000;
    private static final int TRANSITION_MS = 300;
    private static final int SETTLE_MS = 200;

    public final PageCallbacks pageCallbacks = new PageCallbacks();

    private final List<OnStateChangeListener> stateListeners = new ArrayList<>();
    private final List<OnStackEmptyListener> stackListeners = new ArrayList<>();
    private final List<View> pages = new ArrayList<>();
    private final PageScroller transitionScroller;
    private final PageScroller settleScroller;
    private final int touchSlop;

    private PagerAdapter adapter;
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }
    };

    private boolean vertical;
    private int state = State.COLLAPSED;
    private int current;

    private boolean transitioning;
    private int targetState;
    private float fromScale;
    private float fromOffset;
    private boolean removing;

    private float scale = 1f;
    private float dragOffset;
    private boolean dragging;
    private float touchDown;
    private float dragStartOffset;

    public FlippableStateStackView(Context context) {
        this(context, null);
    }

    public FlippableStateStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        transitionScroller = new PageScroller(context, this);
        settleScroller = new PageScroller(context, new SettleCallback());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Sets the axis and the state the stack starts in. */
    public void initStack(Orientation orientation, int initialState) {
        vertical = orientation == Orientation.VERTICAL;
        state = initialState;
        scale = initialState == State.COLLAPSED ? 1f : OPEN_SCALE;
        applyTransforms();
    }

    /** Sets the adapter and builds its pages; the last page (the newest tab) becomes current. */
    public void setStackAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(adapterObserver);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(adapterObserver);
            current = Integer.MAX_VALUE;
        }
        populate();
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        stateListeners.add(listener);
    }

    public void addOnStackEmptyListener(OnStackEmptyListener listener) {
        stackListeners.add(listener);
    }

    /**
     * Flips to {@code page} and moves into {@code newState}. {@code tabIndex} is the tab the page
     * shows; in this stack pages and tabs share their index, so it only stands in for a page
     * outside the stack. Ignored while a transition runs.
     */
    public void changeState(int newState, int page, int tabIndex) {
        if (transitioning) {
            return;
        }
        current = clamp(page >= 0 ? page : tabIndex);
        targetState = newState;
        fromScale = scale;
        fromOffset = dragOffset;
        settleScroller.cancel();
        transitioning = true;
        dispatchStart(newState);
        transitionScroller.startScroll(0, TRANSITION_STEPS, TRANSITION_MS);
    }

    /** The state the stack is in (during a transition: the state it is moving to). */
    public int getState() {
        return transitioning ? targetState : state;
    }

    /** Closes the open stack on the current page. */
    public void collapse() {
        if (state != State.COLLAPSED) {
            changeState(State.COLLAPSED, current, current);
        }
    }

    /** The current page. */
    public int getCurrentPage() {
        return current;
    }

    /** The page that shows the tab {@code tabIndex}. */
    public int getPageForTab(int tabIndex) {
        return clamp(tabIndex);
    }

    public PagerAdapter getStackAdapter() {
        return adapter;
    }

    /** Makes {@code tab} the current page and centres the stack on it. */
    public void scrollToTab(int tab) {
        current = clamp(tab);
        dragOffset = 0;
        applyTransforms();
    }

    /** Rebuilds the pages from the adapter. */
    public void refreshStack() {
        populate();
    }

    public boolean isAnimating() {
        return transitioning || removing;
    }

    /** True while a flip or a page removal has not finished. */
    public boolean isPendingAction() {
        return transitioning || removing || dragging;
    }

    public int getPageIndex(View page) {
        return pages.indexOf(page);
    }

    /**
     * Slides the page at {@code index} out of the stack, whose adapter no longer holds it, then
     * rebuilds the stack; stack listeners hear when no page is left.
     */
    public void removeAt(int index) {
        if (index < 0 || index >= pages.size()) {
            afterRemoval(index);
            return;
        }
        removing = true;
        final int removed = index;
        new FlipAnimator(pages.get(index), new FlipAnimator.FlipListener() {
            @Override
            public void onFlipEnd() {
                removing = false;
                afterRemoval(removed);
            }
        }, this, false).start();
    }

    private void afterRemoval(int index) {
        if (index >= 0 && index < current) {
            current--;
        }
        populate();
        if (adapter == null || adapter.getCount() == 0) {
            for (OnStackEmptyListener listener : new ArrayList<>(stackListeners)) {
                listener.onStackEmpty();
            }
        }
    }

    private int clamp(int page) {
        int count = pages.size();
        if (count == 0 || page < 0) {
            return 0;
        }
        return Math.min(page, count - 1);
    }

    private void populate() {
        if (adapter == null) {
            pages.clear();
            removeAllViews();
            return;
        }
        adapter.startUpdate(this);
        for (int i = pages.size() - 1; i >= 0; i--) {
            adapter.destroyItem(this, i, pages.get(i));
        }
        pages.clear();
        removeAllViews();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            Object item = adapter.instantiateItem(this, i);
            View page = pageFor(item);
            if (page != null) {
                pages.add(page);
            }
        }
        adapter.finishUpdate(this);
        current = clamp(current);
        requestLayout();
        applyTransforms();
    }

    private View pageFor(Object item) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (adapter.isViewFromObject(child, item)) {
                return child;
            }
        }
        return null;
    }

    private void applyTransforms() {
        int size = vertical ? getHeight() : getWidth();
        float step = size * scale * SPACING;
        for (int i = 0; i < pages.size(); i++) {
            View page = pages.get(i);
            float position = (i - current) * step - dragOffset;
            page.setScaleX(scale);
            page.setScaleY(scale);
            if (vertical) {
                page.setTranslationY(position);
            } else {
                page.setTranslationX(position);
            }
        }
    }

    private void dispatchStart(int newState) {
        for (OnStateChangeListener listener : new ArrayList<>(stateListeners)) {
            listener.onStart(this, newState);
        }
        for (View page : new ArrayList<>(pages)) {
            if (page instanceof OnStateChangeListener) {
                ((OnStateChangeListener) page).onStart(this, newState);
            }
        }
    }

    private void dispatchUpdate(int newState, float fraction) {
        for (OnStateChangeListener listener : new ArrayList<>(stateListeners)) {
            listener.onUpdate(this, newState, scale, dragOffset, fraction);
        }
        for (View page : new ArrayList<>(pages)) {
            if (page instanceof OnStateChangeListener) {
                ((OnStateChangeListener) page).onUpdate(this, newState, scale, dragOffset, fraction);
            }
        }
    }

    private void dispatchFinished(int newState) {
        for (OnStateChangeListener listener : new ArrayList<>(stateListeners)) {
            listener.onFinished(this, newState);
        }
        for (View page : new ArrayList<>(pages)) {
            if (page instanceof OnStateChangeListener) {
                ((OnStateChangeListener) page).onFinished(this, newState);
            }
        }
    }

    @Override
    public void onScrollOffset(int offset) {
        float fraction = offset / (float) TRANSITION_STEPS;
        float toScale = targetState == State.COLLAPSED ? 1f : OPEN_SCALE;
        scale = fromScale + (toScale - fromScale) * fraction;
        dragOffset = fromOffset * (1f - fraction);
        applyTransforms();
        dispatchUpdate(targetState, fraction);
    }

    @Override
    public void onScrollEnd() {
        transitioning = false;
        state = targetState;
        dispatchFinished(state);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
        applyTransforms();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (state != State.OPEN || transitioning || removing) {
            return false;
        }
        float position = vertical ? event.getY() : event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDown = position;
                settleScroller.cancel();
                dragStartOffset = dragOffset;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(position - touchDown) > touchSlop) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A touch that did not drag resumes the settle that its ACTION_DOWN stopped.
                if (!dragging && dragOffset != 0) {
                    settle();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (state != State.OPEN || transitioning || removing) {
            dragging = false;
            return false;
        }
        float position = vertical ? event.getY() : event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                settleScroller.cancel();
                touchDown = position;
                dragStartOffset = dragOffset;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                dragOffset = dragStartOffset + touchDown - position;
                applyTransforms();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging || dragOffset != 0) {
                    dragging = false;
                    settle();
                }
                return true;
            default:
                return true;
        }
    }

    /** Ends a drag on the page nearest the centre. */
    private void settle() {
        int size = vertical ? getHeight() : getWidth();
        float step = size * scale * SPACING;
        if (step <= 0) {
            dragOffset = 0;
            return;
        }
        int nearest = clamp(current + Math.round(dragOffset / step));
        dragOffset -= (nearest - current) * step;
        current = nearest;
        settleScroller.startScroll((int) dragOffset, 0, SETTLE_MS);
    }

    /** Moves the drag offset back to the current page after a drag. */
    private final class SettleCallback implements PageScroller.ScrollCallback {
        @Override
        public void onScrollOffset(int offset) {
            dragOffset = offset;
            applyTransforms();
        }

        @Override
        public void onScrollEnd() {
            dragOffset = 0;
            applyTransforms();
        }

        @Override
        public boolean post(Runnable runnable) {
            return FlippableStateStackView.this.post(runnable);
        }

        @Override
        public boolean removeCallbacks(Runnable runnable) {
            return FlippableStateStackView.this.removeCallbacks(runnable);
        }
    }
}

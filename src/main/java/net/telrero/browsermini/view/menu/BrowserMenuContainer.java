/*
 * Slides a menu panel up from the bottom of this container and dims the area above it in
 * proportion to how far the panel has risen. onLayout places the single child either just below
 * the bottom edge or flush with it, depending on state. toggle and hide then drive ScrollAnimator,
 * which moves the child one step per posted frame and updates contentTop and dimAlpha as it goes.
 * Whether the menu counts as open is read from contentTop rather than from state, so it follows
 * the animated position. The back key and touches outside the panel close it, and animation start
 * and end are forwarded to an optional MenuStateListener.
 */
package net.telrero.browsermini.view.menu;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.lang.ref.WeakReference;

import net.telrero.browsermini.R;
import net.telrero.browsermini.menu.MainMenuController;

public class BrowserMenuContainer extends ViewGroup implements MenuStateListener {
    private ScrollAnimator scrollAnimator;

    /**
     * Target state, set when an animation starts rather than when it ends; it only decides where
     * onLayout places the panel and what is saved as instance state.
     */
    private int state;
    private MenuStateListener visibilityListener;
    private MainMenuController menuSource;

    /**
     * Current top of the content view
     */

    private int contentTop;
    private int contentWidth;

    protected BrowserMenuContent menuContent;
    private int menuHeight;

    private int measuredContentHeight;

    /**
     * Pending listener that ScrollAnimator runs once when an animation finishes, then clears.
     */
    private OnHiddenListener hiddenCallback;

    /**
     * Alpha of the black fill drawn behind the panel, from 0 up to about half of 255; recomputed
     * in onLayout and on every animation frame.
     */
    private int dimAlpha;

    public final void setVisibilityListener(final MenuStateListener menuStateListener) {
        this.visibilityListener = menuStateListener;
    }

    public BrowserMenuContainer(final Context context) {
        super(context);
        init(context);
    }

    /**
     * The panel is inflated without being attached and then added as the only child, so onMeasure
     * and onLayout can treat menuContent as the whole content; focus is requested so the back key
     * reaches this view.
     */
    private void init(Context context){
        state = MenuState.CLOSED;

        LayoutInflater layoutInflater = LayoutInflater.from(context);

        menuContent = (BrowserMenuContent) layoutInflater.inflate(R.layout.menu_content_view, this, false);
        addView(menuContent);

        scrollAnimator = new ScrollAnimator(context, this);

        setFocusableInTouchMode(true);
        setFocusable(true);
        requestFocus();
    }

    /**
     * Builds a new pager adapter over the controller's menu groups; this relies on init having
     * already created menuContent.
     */
    public final void setMenuSource(MainMenuController menuController) {
        this.menuSource = menuController;

        MenuPagerAdapter pagerAdapter = new  MenuPagerAdapter(menuSource);
        this.menuContent.setAdapter(pagerAdapter);
    }

    public final BrowserMenuContent getMenuContent() {
        return menuContent;
    }

    public BrowserMenuContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int measureHeight = b - t;

        // When closed, the panel's top sits at the container's bottom, out of view; otherwise the
        // panel's bottom lines up with the container's bottom.
        if (this.state == MenuState.CLOSED) {
            this.contentTop = measureHeight;
        } else {
            this.contentTop = measureHeight - menuContent.getMeasuredHeight();

        }
        menuContent.layout(0, this.contentTop, contentWidth, this.contentTop + menuContent.getMeasuredHeight());

        // menuHeight has to be set before the alpha calculation divides by it.
        menuHeight = menuContent.getMeasuredHeight();
        // Example: in a 1000 px container with a 400 px open panel, contentTop is 600 and (1000 -
        // 600) * 255 / 400 = 255, halved to 127; a closed panel gives 0.
        this.dimAlpha = (int) (Math.abs((measureHeight - contentTop) * 255 / menuHeight) * 0.5f);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        // Saved as 0 for closed and 1 for open, an encoding separate from the MenuState constants;
        // restore maps 0 back to CLOSED and any other value to OPEN.
        savedState.stateValue = (this.state == MenuState.CLOSED ? 0 : 1);
        return savedState;
    }

    @Override
    public void onRestoreInstanceState(final Parcelable state) {

        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        final SavedState mySavedState = (SavedState) state;
        super.onRestoreInstanceState(mySavedState.getSuperState());

        // Only state is restored; the next onLayout places the panel from it without animating.
        this.state = (mySavedState.stateValue == 0
                ? MenuState.CLOSED : MenuState.OPEN);

    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int myWidth = getDefaultSize(0, widthMeasureSpec);
        int myHeight = getDefaultSize(0, heightMeasureSpec);
        measureChild(menuContent, widthMeasureSpec, heightMeasureSpec);
        measuredContentHeight = menuContent.getMeasuredHeight();
        contentWidth = menuContent.getMeasuredWidth();

        setMeasuredDimension(myWidth, myHeight);
    }

    @Override
    protected void dispatchDraw(final Canvas canvas) {

        // The dim layer is drawn before the children, so the panel itself is not dimmed.
        canvas.drawARGB(dimAlpha, 0, 0, 0);

        super.dispatchDraw(canvas);
    }


    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // While the menu is not open, the touch is left unconsumed.
        if (!isOpen()) {
            return false;
        }

        float currentX = event.getX();
        float currentY = event.getY();

        boolean xOutside = (currentX < menuContent.getLeft() || currentX > menuContent
                .getRight());
        boolean yOutside = (currentY < menuContent.getTop() || currentY > menuContent
                .getBottom());

        // A touch outside the panel's bounds closes the menu and is consumed; a touch inside
        // returns false.
        boolean isOutside = (xOutside || yOutside);
        if (isOutside) {
            toggle();
            return true;
        }else {
            return false;
        }
    }

    public final View getIncognitoItemView() {
        return this.menuContent.findIncognitoItem();
    }
    public final OnHiddenListener getHiddenCallback() {
        return hiddenCallback;
    }

    public final void clearHiddenCallback() {
        this.hiddenCallback = null;
    }

    /**
     * Hides the menu
     * @param onHiddenListener if not null will be called when the menu has
     * finished disappearing
     */
    public final void hide(final OnHiddenListener onHiddenListener) {
        if (!isOpen()) {
            return;
        }
        // A null listener leaves any earlier one in place, so the hide(null) call from toggle
        // keeps a listener set by a previous hide.
        if (onHiddenListener != null) {
            this.hiddenCallback = onHiddenListener;
        }
        scrollAnimator.cancel();
        // Animates from the panel's current top, which may be mid-animation, down to the
        // container's bottom; the panel's measured height sets the duration scale.
        scrollAnimator.animateTo(menuContent.getTop(),
                getHeight(),
                measuredContentHeight);

        // State flips at once; isOpen, which reads the position, turns false once the panel moves
        // below its fully open top.
        state = MenuState.CLOSED;
    }

    /**
     * If menu is open, close it. Otherwise open it.
     */
    public final void toggle() {
        // Drops any queued frame of a running animation before the next one starts.
        scrollAnimator.cancel();

        if (isOpen()) {
            hide(null);
        } else if (!isOpen()) {
            // Reopening abandons a pending hide, so its listener must not run.
            clearHiddenCallback();
            // The target top is the container height minus the panel height, so the panel's bottom
            // meets the container's bottom.
            scrollAnimator.animateTo(menuContent.getTop(), getHeight() - this.menuHeight,
                    measuredContentHeight);
            state = MenuState.OPEN;
        }
    }

    /**
     * Return if the menu is opened.
     *
     * @return True if menu is opened.
     */
    public final boolean isOpen() {
        // Open means the panel's top is at or above its fully open position, so during an opening
        // animation this turns true only when the panel reaches its end point.
        return contentTop <= getHeight() - menuHeight;
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {

        // Children get the key first; only an unconsumed back-key press while the menu is open
        // closes it here.
        if (!super.dispatchKeyEvent(event)) {

            boolean result = false;

            if (event.getAction() == KeyEvent.ACTION_DOWN) {

                switch (event.getKeyCode()) {

                    case KeyEvent.KEYCODE_BACK:
                        if (isOpen()) {
                            toggle();
                            result = true;
                        }

                        break;

                }
            }

            if (result) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Tracking and consuming the back press lets onKeyUp receive the matching release.
            event.startTracking();
            handled = true;
        }

        return handled;
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        // On release of back, an open menu is closed and the key consumed; otherwise default
        // handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isOpen()) {
                toggle();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onAnimationStart() {
        if (visibilityListener != null) {
            visibilityListener.onAnimationStart();
        }
    }


    @Override
    public final void onAnimationEnd(final boolean isVisible) {
        if (visibilityListener != null) {
            visibilityListener.onAnimationEnd(isVisible);
        }
    }
    /**
     * Parcelable holder for the open/closed flag alongside the superclass's view state.
     */
    static class SavedState extends BaseSavedState {

        public static final Parcelable.Creator<SavedState> CREATOR = new
                SavedStateCreator();
        int stateValue;

        /**
         * Constructor called from {@link SavedStateCreator}
         *
         * @param in the parcel
         * @param unused unused marker
         */
        SavedState(final Parcel in, final byte unused) {
            // The extra byte gives SavedStateCreator a package-visible constructor that forwards
            // to the private parcel one.
            this(in);
        }

        /**
         * Constructor called from {@link BrowserMenuContainer#onSaveInstanceState()}
         *
         * @param superState the instance state
         */
        SavedState(final Parcelable superState) {
            super(superState);
        }

        /**
         * Private constructor for creation from Parcel
         *
         * @param in the parcel
         */
        private SavedState(final Parcel in) {
            super(in);
            // The read order must match writeToParcel: superclass state first, then this int.
            stateValue = in.readInt();
        }

        @Override
        public void writeToParcel(final Parcel destination, final int flags) {
            super.writeToParcel(destination, flags);
            destination.writeInt(stateValue);
        }
    }

    /**
     * Possible menu states
     */
    public static final class MenuState {

        /**
         * Open state.
         */
        public static final int OPEN = 0x01;

        /**
         * Closed state.
         */
        public static final int CLOSED = 0x02;

        /**
         * Array of the states for iteration.
         */
        private static final int[] VALUES = {OPEN, CLOSED};

        /**
         * Hidden constructor.
         */
        protected MenuState() {
        }
    }


    /**
     * Custom Scroller to allow us to make the
     * duration of the animation a function of
     * the distance traveled
     */
    public static final class ScrollAnimator implements Runnable {

        /**
         * the Scroller
         */
        private Scroller scroller;

        /**
         * Held weakly so queued frames do not keep the container reachable; every use checks it
         * for null again.
         */
        private WeakReference<BrowserMenuContainer> container;

        /**
         * the last y
         */
        private int lastOffset;

        /**
         * true if animation should continue
         */
        private boolean scrolling;
        private int currentOffset;
        private int delta;

        /**
         * Public constructor.
         *  @param context a Context to get a Scroller
         * @param container the container whose menu is animated
         */
        public ScrollAnimator(final Context context, final BrowserMenuContainer container) {
            scroller = new Scroller(context);
            this.container = new WeakReference<BrowserMenuContainer>(container);
        }

        /**
         * Starts the animation.
         *
         * @param fromOffset the y location at which to start the animation
         * @param toOffset   the y location at which to stop the animation
         * @param height     the height of the menu. This is a parameter so that
         *                   a separate
         *                   duration of the animation could be calculated for orientation changes.
         */
        public final void animateTo(final float fromOffset, final float toOffset,
                              final float height) {

            // we want the page to settle in 1/2 second if it will be moving
            // the entire height of the dragged distance.
            final int pageDuration = 500;

            // Duration scales with the distance as a share of the height, capped at 500: moving
            // 200 px of a 400 px panel gives 0.5 * 500 = 250.
            final float offsetDelta = Math.abs(toOffset - fromOffset);
            float distanceRatio = offsetDelta / height;

            int duration = (int) (distanceRatio * pageDuration);
            duration = Math.min(duration, pageDuration);

            // lastOffset starts at the start point, so the first frame's step is measured from
            // where the panel already is.
            lastOffset = (int) fromOffset;

            if (container.get() != null) {
                container.get().onAnimationStart();
            }

            // The scroller runs opposite to the panel: moving the panel from 600 to 1000 makes the
            // scroller go from 600 to 200. Because run subtracts the current y from the last one,
            // each step comes out in the panel's direction.
            scroller.startScroll(0, (int) fromOffset, 0, (int)-(toOffset - fromOffset), duration);

            if (container.get() != null) {
                container.get().setDrawingCacheEnabled(true);
                // Only the first frame is posted here; run posts each later one for as long as the
                // scroller reports motion.
                container.get().post(this);
            }
        }

        /**
         * Removes only pending posts of this runnable; a following animateTo restarts the scroller
         * from the new point.
         */
        public final void cancel() {
            if (container.get() != null) {
                container.get().removeCallbacks(this);
            }
        }

        /**
         * Moving method.
         */
        @Override
        public final void run() {
            scrolling = scroller.computeScrollOffset();
            currentOffset = scroller.getCurrY();
            delta = lastOffset - currentOffset;

            if (container.get() != null) {
                final BrowserMenuContainer draggableWebView = container.get();
                // Moves the panel by this frame's step directly, without requestLayout,
                // recomputing dimAlpha as onLayout does and invalidating so the dim layer is
                // redrawn.
                draggableWebView.contentTop += delta;
                draggableWebView.dimAlpha = (int) (Math.abs((draggableWebView.getHeight() - draggableWebView.contentTop) * 255 / draggableWebView.menuHeight) * 0.5f);

                draggableWebView.menuContent.layout(0, draggableWebView.contentTop, draggableWebView.contentWidth, draggableWebView.contentTop + draggableWebView.menuContent.getMeasuredHeight());

                container.get().invalidate();
            }
            lastOffset = currentOffset;
            if (scrolling) {
                if (container.get() != null) {
                    container.get().post(this);
                }
            } else {
                // On the last frame the drawing cache is switched off, listeners learn whether the
                // panel ended open, and any pending hidden listener is called once and cleared.
                if (container.get() != null) {
                    container.get().setDrawingCacheEnabled(false);
                    container.get().onAnimationEnd(container.get().isOpen());

                    if (container.get().getHiddenCallback() != null) {
                        container.get().getHiddenCallback().onHidden();
                        container.get().clearHiddenCallback();
                    }
                }
            }
        }

    }

    /**
     * Callback given to hide, run after the last frame of the closing animation.
     */
    public interface OnHiddenListener {

        /**
         * Called when menu is done disappearing
         */
        void onHidden();
    }
}

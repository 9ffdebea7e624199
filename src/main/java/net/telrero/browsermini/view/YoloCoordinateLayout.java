/*
 * Coordinator layout that pins doneButton to its bottom-left corner and a shadow view just above
 * menuView, and slides doneButton up or down when setState changes the state. The slide starts 500
 * ms after the change through VisibilityHandler. The handler holds the layout through a weak
 * reference, so a delayed message does not keep a discarded layout alive. The background follows
 * the theme's background color.
 */
package net.telrero.browsermini.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;

import net.telrero.browsermini.R;
import net.telrero.browsermini.controllerv2.ThemeController;
import net.telrero.browsermini.view.theme.ThemeApplyListener;

public class YoloCoordinateLayout extends CoordinatorLayout implements ThemeApplyListener {
    @Override
    public void onApply(ThemeController controller) {
        setBackgroundColor(controller.getTheme().getBackgroundColor());
    }

    public static final class LayoutState {
        public static final int SHOWN = 1;
        public static final int HIDDEN = 2;
        private static final int[] STATES = {SHOWN,HIDDEN};
        protected LayoutState(){

        }
    }

    View doneButton;
    private View bottomShadow;
    private View menuView;

    /**
     * The state starts at SHOWN, so a first setState(SHOWN) does nothing.
     */
    private int state = LayoutState.SHOWN;
    private boolean laidOut;

    VisibilityHandler handler = new VisibilityHandler(this);

    public YoloCoordinateLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }


    protected void onFinishInflate() {
        super.onFinishInflate();
        doneButton = findViewById(R.id.doneButton);
        bottomShadow = findViewById(R.id.bottomViewShadow);
        menuView = findViewById(R.id.menuControllerView);
    }

    public final void setState(int layoutstate) {
        // Calls with the same state queue nothing; each change queues one message, and earlier
        // queued messages are not removed, so quick changes play in order.
        if (state != layoutstate) {
            state = layoutstate;
            if (state == LayoutState.SHOWN) {
                handler.sendEmptyMessageDelayed(VisibilityHandler.SHOW_DONE,500l);
            } else {
                handler.sendEmptyMessageDelayed(VisibilityHandler.HIDE_DONE,500l);
            }
        }
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int height = b - t;
        // This runs after super.onLayout, so these positions replace the ones CoordinatorLayout
        // gave the two views.
        doneButton.layout(0,height - doneButton.getMeasuredHeight(),doneButton.getMeasuredWidth(),height);
        bottomShadow.layout(0,menuView.getTop()-bottomShadow.getHeight(),bottomShadow.getMeasuredWidth(),menuView.getTop());
        laidOut = true;
    }


    private static final class VisibilityHandler extends Handler{
        private final static int SHOW_DONE=741;
        private final static int HIDE_DONE=742;

        WeakReference<YoloCoordinateLayout> layoutRef;

        public VisibilityHandler(YoloCoordinateLayout layout){
            layoutRef = new WeakReference<>(layout);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the layout has been collected, the message is ignored.
            if(layoutRef.get() != null){
                // SHOW_DONE starts the button at its laid-out place and slides it down by its own
                // height over 400 ms, past the layout's bottom edge; any other message does the
                // reverse and moves it up from one height below.
                if (msg.what == SHOW_DONE) {
                    YoloCoordinateLayout yoloCoordinateLayout = layoutRef.get();
                    ViewCompat.setTranslationY(yoloCoordinateLayout.doneButton,0f);
                    ViewCompat.animate(yoloCoordinateLayout.doneButton).setDuration(400L).translationY(yoloCoordinateLayout.doneButton.getHeight()).setListener(new CoordinateLayoutHideListener(yoloCoordinateLayout)).start();
                } else {
                    YoloCoordinateLayout yoloCoordinateLayout = layoutRef.get();
                    ViewCompat.setTranslationY(yoloCoordinateLayout.doneButton,(float) yoloCoordinateLayout.doneButton.getHeight());
                    ViewCompat.animate(yoloCoordinateLayout.doneButton).setDuration(400L).translationY(0.0F).setListener(new CoordinateLayoutShowListener(yoloCoordinateLayout)).start();
                }
            }
        }
    }
}

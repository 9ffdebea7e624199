/*
 * Draws a three-dot loading indicator as wide as the screen and starts the dots' yoyo animations
 * one after another. setup reads sizes from resources and the display, places the dots in a row
 * centred on the screen and builds one YoyoTween per dot. show restarts the sequence: it first
 * calls hide, resets the dots, then queues one message per dot. When each message's delay expires,
 * LoadingHandler attaches that dot's tween. hide drops queued messages and stops the animation.
 */
package net.telrero.browsermini.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.ixnebex.canvasanimation.shape.CircleShape;
import com.ixnebex.canvasanimation.c.YoyoTween;
import com.ixnebex.canvasanimation.view.AnimationView;

import java.lang.ref.WeakReference;

import net.telrero.browsermini.R;

public class ProgressLoading extends AnimationView {

    private CircleShape dot1;
    private CircleShape dot2;
    private CircleShape dot3;
    private float radius;
    private int margin;
    private int height;
    
    private int screenWidth;
    private int screenHeight;
    
    private YoyoTween dot1Animator;
    private YoyoTween dot2Animator;
    private YoyoTween dot3Animator;
    
    private static final int Msg_Dot_1 = 0x01;
    private static final int Msg_Dot_2 = 0x02;
    private static final int Msg_Dot_3 = 0x03;

    private LoadingHandler handler = new LoadingHandler(this);

    public ProgressLoading(Context context) {
        super(context);
    }

    public ProgressLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void setup(Context context) {
        radius = getResources().getDimension(R.dimen.progress_loading_radius);
        height = (int) getResources().getDimension(R.dimen.progress_loading_height);
        margin = (int) getResources().getDimension(R.dimen.progress_loading_margin);

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // The middle dot's left edge is half the screen width minus the radius and its top is half
        // the view height minus the radius: width 1080, radius 10 and height 40 give left 530 and
        // top 10. dot2 sits one margin plus one diameter to the left (530 - 15 - 20 = 495 with
        // margin 15), and dot3 starts one margin past dot1's right edge.
        dot1 = new CircleShape(radius, screenWidth/2-radius, height/2 - radius, getResources().getColor(R.color.green_lighter));
        dot2 = new CircleShape(radius, dot1.getLeft() -margin-2*radius, dot1.getTop(), getResources().getColor(R.color.green_lighter));
        dot2.setLayer(7777);
        dot3 = new CircleShape(radius, dot1.getLeft() + dot1.getWidth()+margin, dot1.getTop(), getResources().getColor(R.color.green_lighter));

        dot1Animator = new YoyoTween(dot1, 600);
        dot2Animator = new YoyoTween(dot2, 600);
        dot3Animator = new YoyoTween(dot3, 600);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored: the view is always as wide as the screen and as tall as
        // progress_loading_height.
        setMeasuredDimension(screenWidth, height);
    }

    public final void show() {
        // Calling hide first removes messages and animation left from an earlier show, so a second
        // show does not stack delays.
        hide();
        setVisibility(VISIBLE);
        dot1.setScale(0);
        dot1.clearActions();

        dot2.setScale(0);
        dot2.clearActions();

        dot3.setScale(0);
        dot3.clearActions();

        dot1Animator.resetDirection();
        dot2Animator.resetDirection();
        dot3Animator.resetDirection();

        // Delays of 0, 200 and 400 start the left dot, then the middle one, then the right one,
        // giving a left-to-right wave.
        handler.sendEmptyMessageDelayed(Msg_Dot_2, 0);
        handler.sendEmptyMessageDelayed(Msg_Dot_1, 200);
        handler.sendEmptyMessageDelayed(Msg_Dot_3, 400);
        startAnimation();
    }

    public final void hide() {
        handler.removeCallbacksAndMessages(null);
        setVisibility(GONE);
        stopAnimation();
        resetAnimation();
    }

    /**
     * Holds the view through a WeakReference so queued messages don't keep it reachable; a message
     * that arrives after the view is collected does nothing. Otherwise each message makes its dot
     * the animatable shape and adds that dot's tween.
     */
    static final class LoadingHandler extends Handler {

        private WeakReference<ProgressLoading> viewRef;

        public LoadingHandler(ProgressLoading view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            final ProgressLoading view = viewRef.get();
            if(view != null) {
                if(msg.what == Msg_Dot_1) {
                    view.setAnimatable(view.dot1);
                    view.dot1.addAction(view.dot1Animator);
                } else if(msg.what == Msg_Dot_2) {
                    view.setAnimatable(view.dot2);
                    view.dot2.addAction(view.dot2Animator);
                } else if(msg.what == Msg_Dot_3) {
                    view.setAnimatable(view.dot3);
                    view.dot3.addAction(view.dot3Animator);
                }
            }
        }
    }
}

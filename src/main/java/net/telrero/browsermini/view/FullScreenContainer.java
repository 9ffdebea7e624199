package net.telrero.browsermini.view;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Black full-screen host of a page's custom view (a playing video) and its controls. It takes
 * every touch, so nothing under it reacts while the video is shown.
 */
public class FullScreenContainer extends FrameLayout {

    public FullScreenContainer(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}

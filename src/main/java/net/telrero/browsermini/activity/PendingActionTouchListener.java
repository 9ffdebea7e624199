/*
 * Touch handler that hides the activity's search frame on every touch event it receives.
 */
package net.telrero.browsermini.activity;

import android.view.MotionEvent;
import android.view.View;

final class PendingActionTouchListener implements View.OnTouchListener {
    final YoloBrowserV2Activity activity;

    PendingActionTouchListener(final YoloBrowserV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        this.activity.searchFrame.hide();
        // Returning false leaves the event unconsumed, so the view still handles its own touches.
        return false;
    }
}

/*
 * Click handler that hides the activity's search frame, so tapping the view it is set on closes
 * search.
 */
package net.telrero.browsermini.activity;

import android.view.View;

final class PendingActionClickListener implements View.OnClickListener {
    final YoloBrowserV2Activity activity;

    PendingActionClickListener(final YoloBrowserV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.searchFrame.hide();
    }
}

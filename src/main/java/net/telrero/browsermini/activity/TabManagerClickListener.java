/*
 * Click handler that opens the tab manager by calling the activity's openTabManager with its flag
 * set to false.
 */
package net.telrero.browsermini.activity;

import android.view.View;

final class TabManagerClickListener implements View.OnClickListener {
    final YoloBrowserV2Activity activity;

    TabManagerClickListener(final YoloBrowserV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.openTabManager(false);
    }
}

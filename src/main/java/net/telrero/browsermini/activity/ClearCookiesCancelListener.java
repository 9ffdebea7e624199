/*
 * Passes a dialog cancel, such as a back press or outside touch, to
 * YoloBrowserV2Activity.handleDialogCancel for the activity stored at construction.
 */
package net.telrero.browsermini.activity;

import android.content.DialogInterface;

final class ClearCookiesCancelListener implements DialogInterface.OnCancelListener {

    ClearCookiesCancelListener(YoloBrowserV2Activity activity) {
        this.activity = activity;
    }

    @Override public final void onCancel(DialogInterface dialog) {
        YoloBrowserV2Activity.handleDialogCancel(activity);
    }

    final YoloBrowserV2Activity activity;
}

/*
 * Click handler for a button in a FlaggedAlertDialog: it loads a fixed external page through the
 * TabHost behind the clicked view's context, then dismisses the dialog. The cast requires that
 * context to be a TabHost.
 */
package net.telrero.browsermini.activity;

import android.view.View;

import net.telrero.browsermini.controllerv2.TabHost;
import net.telrero.browsermini.dialog.FlaggedAlertDialog;

final class CyradarClickListener implements View.OnClickListener {
    final YoloBrowserV2Activity activity;
    final FlaggedAlertDialog dialog;

    CyradarClickListener(final YoloBrowserV2Activity activity, final FlaggedAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        ((TabHost)view.getContext()).loadUrl("https://cyradar.com/");
        this.dialog.dismiss();
    }
}

/*
 * Turns a dismiss of the ad popup into onHide calls on both the ad view and the loader's display
 * listener, passing the same manager and model.
 */
package net.telrero.adssdk;

import android.content.DialogInterface;
import android.view.View;

import net.telrero.adssdk.model.AdsModel;

/**
 * inner class to be call handler for view object in popup window
 */
final class DismissListener implements DialogInterface.OnDismissListener {
    final PopUpAdsLoader parent;
    final View view;
    final AdsModel model;

    DismissListener(PopUpAdsLoader parent, View view, AdsModel model) {
        this.parent = parent;
        this.view = view;
        this.model = model;
    }

    /**
     * Runs for every dismiss, including one after a cancel and the close action; the cast holds
     * because PopUpAdsLoader passes only its view type V here.
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        ((AdsDisplayInterface) this.view).onHide(this.parent.manager, model);
        this.parent.displayListener.onHide(this.parent.manager, model);
    }
}

/*
 * Turns a cancel of the ad popup into onHide calls on both the ad view and the loader's display
 * listener, passing the same manager and model.
 */
package net.telrero.adssdk;

import android.content.DialogInterface;
import android.view.View;

import net.telrero.adssdk.model.AdsModel;

/**
 * inner class to be call handler for view object in popup window
 */
final class CancelListener implements DialogInterface.OnCancelListener {
    final PopUpAdsLoader parent;
    final View view;
    final AdsModel model;

    CancelListener(PopUpAdsLoader parent, View view, AdsModel model) {
        this.parent = parent;
        this.view = view;
        this.model = model;
    }

    /**
     * The cast holds because PopUpAdsLoader builds this listener only with its view type V, which
     * implements AdsDisplayInterface; Android also dismisses a cancelled dialog, so
     * DismissListener then reports onHide again.
     */
    @Override
    public final void onCancel(DialogInterface dialog) {

        ((AdsDisplayInterface) this.view).onHide(this.parent.manager, model);
        this.parent.displayListener.onHide(this.parent.manager, model);
    }
}

/*
 * Turns the popup's show event into onDisplay calls on both the ad view and the loader's display
 * listener, with the same manager and model.
 */
package net.telrero.adssdk;

import android.content.DialogInterface;
import android.view.View;

import net.telrero.adssdk.model.AdsModel;

/**
 * inner class to be call handler for view object in popup window
 */
final class ShowListener implements DialogInterface.OnShowListener {
    final PopUpAdsLoader parent;
    final View view;
    final AdsModel model;

    ShowListener(PopUpAdsLoader parent, View view, AdsModel model) {
        this.parent = parent;
        this.view = view;
        this.model = model;
    }

    /**
     * Runs once the dialog's window is shown; the cast holds because PopUpAdsLoader passes only
     * its view type V, which implements AdsDisplayInterface.
     */
    @Override
    public final void onShow(DialogInterface dialog) {
        ((AdsDisplayInterface) this.view).onDisplay(this.parent.manager, model);
        this.parent.displayListener.onDisplay(this.parent.manager, model);
    }
}

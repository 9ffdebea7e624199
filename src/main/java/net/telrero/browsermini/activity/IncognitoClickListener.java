/*
 * Toggles the tab manager between the normal stack at position 0 and the incognito stack at
 * position 1. It creates a first incognito tab when that list is empty and logs an analytics event
 * when switching into incognito.
 */
package net.telrero.browsermini.activity;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import net.telrero.browsermini.controllerv2.FireBaseAnalysticHelper;

final class IncognitoClickListener implements View.OnClickListener {
    final YoloBrowserV2Activity activity;

    IncognitoClickListener(final YoloBrowserV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // Clicks are ignored while the stack has a pending action or the view is animating, so a
        // switch never starts mid-transition.
        if (!this.activity.tabManagerView.getCurrentStack().isPendingAction() && !this.activity.tabManagerView.isAnimating()) {
            if (this.activity.tabManagerView.getCurrentTabPos() == 0) {
                if (this.activity.tabManager.getIncognitoTabEntities().size() == 0) {
                    this.activity.tabManager.addTab("yolo:home", true, null, true);
                    this.activity.tabManagerView.getIncognitoStack().getStackAdapter().notifyDataSetChanged();
                }
                this.activity.tabManagerView.selectTab(1, true);
                FirebaseAnalytics.getInstance(view.getContext()).logEvent("Icognito_mode", FireBaseAnalysticHelper.getBundle(view.getContext()));
            } else {
                this.activity.tabManagerView.selectTab(0, true);
            }
        }
    }
}

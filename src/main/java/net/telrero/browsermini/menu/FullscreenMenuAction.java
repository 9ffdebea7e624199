/*
 * Applies the fullscreen toggle once the menu has finished hiding. It reads the item's new
 * selected state and mirrors it onto the tapped view, shows an enable or disable toast, switches
 * the tab host's fullscreen mode, and logs a "Full_Screen" event that carries the state. Unlike
 * most deferred actions it does not check the tab host for null; it relies on the controller
 * creating it only when the host is non-null.
 */
package net.telrero.browsermini.menu;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import net.telrero.browsermini.R;
import net.telrero.browsermini.controllerv2.FireBaseAnalysticHelper;
import net.telrero.browsermini.util.CommonUtils;
import net.telrero.browsermini.view.menu.BrowserMenuContainer;
import net.telrero.browsermini.view.menu.TitledMenuItem;

final class FullscreenMenuAction implements BrowserMenuContainer.OnHiddenListener {
    final MainMenuController menuController;
    final View anchorView;
    /**
     * The clicked page item, whose preference-backed selected state is read when the hide
     * completes, not when the tap happens.
     */
    final TitledMenuItem menuItem;

    FullscreenMenuAction(MainMenuController menuController, View view, TitledMenuItem menuItem) {
        this.menuController = menuController;
        this.anchorView = view;
        this.menuItem = menuItem;
    }

    @Override
    public final void onHidden() {
        // MenuPageView has already flipped the preference. The single value read back by
        // isSelected() drives the selection, the toast and setFullscreen, so all three stay
        // consistent.
        boolean value = menuItem.isSelected();
        this.anchorView.setSelected(value);
        CommonUtils.showToast(this.menuController.tabHost.getContext(), this.menuController.tabHost.getContext().getString(value ? R.string.fullscreen_enable : R.string.fullscreen_disable));
        this.menuController.tabHost.setFullscreen(value);
        Bundle parameters = FireBaseAnalysticHelper.getBundle(anchorView.getContext());
        // Added to the shared bundle so the event records true when fullscreen was turned on and
        // false when it was turned off.
        parameters.putBoolean("fullscreen_status", value);
        FirebaseAnalytics.getInstance(this.anchorView.getContext()).logEvent("Full_Screen", parameters);
    }
}

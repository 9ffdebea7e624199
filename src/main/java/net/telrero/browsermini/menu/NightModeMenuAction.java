/*
 * Applies the night-mode toggle after the menu hides. It reads the item's new state, mirrors it on
 * the tapped view, relabels the view with the action the next tap would take, passes the matching
 * theme number to the tab host, and logs a Night_mode event with the state. It does not null-check
 * the tab host itself; the controller creates it only when the host is non-null.
 */
package net.telrero.browsermini.menu;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import net.telrero.browsermini.R;
import net.telrero.browsermini.controllerv2.FireBaseAnalysticHelper;
import net.telrero.browsermini.view.menu.BrowserMenuContainer;
import net.telrero.browsermini.view.menu.TitledMenuItem;

final class NightModeMenuAction implements BrowserMenuContainer.OnHiddenListener {
    final MainMenuController menuController;
    final View anchorView;
    final TitledMenuItem menuItem;

    NightModeMenuAction(MainMenuController menuController, View view, TitledMenuItem menuItem) {
        this.menuController = menuController;
        this.anchorView = view;
        this.menuItem = menuItem;
    }

    @Override
    public final void onHidden() {
        // isSelected() returns the new state (MenuPageView flipped it). A true state relabels the
        // item day_mode and passes theme 2, a false state passes theme 1.
        boolean nm = menuItem.isSelected();
        this.anchorView.setSelected(nm);
        ((TextView) this.anchorView).setText(nm ? R.string.day_mode : R.string.night_mode);
        this.menuController.tabHost.setAppTheme(nm ? 2 : 1);
        Bundle parameters = FireBaseAnalysticHelper.getBundle(anchorView.getContext());
        parameters.putBoolean("night_mode_status", nm);
        FirebaseAnalytics.getInstance(this.anchorView.getContext()).logEvent("Night_mode", parameters);
    }
}

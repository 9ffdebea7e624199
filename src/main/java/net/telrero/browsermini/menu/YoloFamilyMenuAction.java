/*
 * Deferred action for the family item: when the menu finishes hiding and the tab host is present,
 * it asks the host to open the family screen. It then logs a Yolo_family event whose bundle is
 * built from the tapped view's context.
 */
package net.telrero.browsermini.menu;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import net.telrero.browsermini.controllerv2.FireBaseAnalysticHelper;
import net.telrero.browsermini.view.menu.BrowserMenuContainer;

final class YoloFamilyMenuAction implements BrowserMenuContainer.OnHiddenListener {
    final MainMenuController menuController;
    final View anchorView;

    YoloFamilyMenuAction(MainMenuController menuController, View view) {
        this.menuController = menuController;
        this.anchorView = view;
    }

    @Override
    public final void onHidden() {
        if (this.menuController.tabHost != null) {
            this.menuController.tabHost.openYoloFamily();
            FirebaseAnalytics.getInstance(this.anchorView.getContext()).logEvent("Yolo_family", FireBaseAnalysticHelper.getBundle(anchorView.getContext()));
        }
    }
}

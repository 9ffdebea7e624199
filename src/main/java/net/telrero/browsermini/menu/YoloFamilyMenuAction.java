package net.telrero.browsermini.menu;

import android.view.View;

import com.google.android.gms.measurement.internal.zzx;

import net.telrero.browsermini.controllerv2.FireBaseAnalysticHelper;
import net.telrero.browsermini.view.menu.BrowserMenuContainer;

/**
 * Opens the family screen after the menu hides. The anchor view is kept only for its context.
 */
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
            zzx.zzdo(this.anchorView.getContext()).amE.a("Yolo_family", FireBaseAnalysticHelper.getBundle(anchorView.getContext()));
        }
    }
}

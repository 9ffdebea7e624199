/*
 * Runs once the menu container has finished hiding after the achievement item was tapped. If the
 * controller still has a tab host, it asks the host to show achievements. It then logs an
 * "Achievement" analytics event with the common bundle built from the tapped view's context.
 */
package net.telrero.browsermini.menu;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import net.telrero.browsermini.controllerv2.FireBaseAnalysticHelper;
import net.telrero.browsermini.view.menu.BrowserMenuContainer;

final class AchievementMenuAction implements BrowserMenuContainer.OnHiddenListener {
    final MainMenuController menuController;
    final View anchorView;

    AchievementMenuAction(MainMenuController menuController, View view) {
        this.menuController = menuController;
        this.anchorView = view;
    }

    @Override
    public final void onHidden() {
        if (this.menuController.tabHost != null) {
            this.menuController.tabHost.showAchievement();
            FirebaseAnalytics.getInstance(this.anchorView.getContext()).logEvent("Achievement", FireBaseAnalysticHelper.getBundle(this.anchorView.getContext()));

        }
    }
}

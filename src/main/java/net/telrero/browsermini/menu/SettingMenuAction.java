/*
 * After the menu has hidden, opens the settings screen with an explicit intent from the tab host's
 * context, and does nothing if the host is null. Unlike the download action, it sets no new-task
 * flag.
 */
package net.telrero.browsermini.menu;

import android.content.Intent;

import net.telrero.browsermini.activity.setting.YoloSettingActivity;
import net.telrero.browsermini.view.menu.BrowserMenuContainer;

final class SettingMenuAction implements BrowserMenuContainer.OnHiddenListener {
    final MainMenuController menuController;

    SettingMenuAction(MainMenuController menuController) {
        this.menuController = menuController;
    }

    @Override
    public final void onHidden() {
        if (this.menuController.tabHost != null) {
            this.menuController.tabHost.getContext().startActivity(new Intent(this.menuController.tabHost.getContext(), YoloSettingActivity.class));
        }
    }
}

/*
 * After the menu hides, starts the download screen with an explicit intent from the tab host's
 * context, and does nothing when the host is null. The new-task flag lets Android start the
 * activity even when that context is not an activity itself.
 */
package net.telrero.browsermini.menu;

import android.content.Intent;

import net.telrero.browsermini.activity.DownloadActivity;
import net.telrero.browsermini.view.menu.BrowserMenuContainer;

final class DownloadMenuAction implements BrowserMenuContainer.OnHiddenListener {
    final MainMenuController menuController;

    DownloadMenuAction(MainMenuController menuController) {
        this.menuController = menuController;
    }

    @Override
    public final void onHidden() {
        if (this.menuController.tabHost != null) {
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK
            this.menuController.tabHost.getContext().startActivity(new Intent(this.menuController.tabHost.getContext(), DownloadActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}

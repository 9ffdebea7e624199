/*
 * Deferred action for the history item: after the menu hides, it opens history through the
 * controller's tab host, unless that host is null.
 */
package net.telrero.browsermini.menu;

import net.telrero.browsermini.view.menu.BrowserMenuContainer;

final class HistoryMenuAction implements BrowserMenuContainer.OnHiddenListener {
    final MainMenuController menuController;

    HistoryMenuAction(MainMenuController menuController) {
        this.menuController = menuController;
    }

    @Override
    public final void onHidden() {
        if (this.menuController.tabHost != null) {
            this.menuController.tabHost.openHistory();
        }
    }
}

/*
 * Deferred action for the incognito item: after the menu hides, it asks the controller's tab host
 * to switch incognito mode, unless that host is null.
 */
package net.telrero.browsermini.menu;

import net.telrero.browsermini.view.menu.BrowserMenuContainer;

final class IncognitoMenuAction implements BrowserMenuContainer.OnHiddenListener {
    final MainMenuController menuController;

    IncognitoMenuAction(MainMenuController menuController) {
        this.menuController = menuController;
    }

    @Override
    public final void onHidden() {
        if (this.menuController.tabHost != null) {
            this.menuController.tabHost.switchIncognitoMode();
        }
    }
}

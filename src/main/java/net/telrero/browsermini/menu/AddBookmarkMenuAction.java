/*
 * Deferred action for the add-bookmark item: once the menu has hidden, it asks the controller's
 * tab host to add a bookmark, and does nothing if the host is null.
 */
package net.telrero.browsermini.menu;

import net.telrero.browsermini.view.menu.BrowserMenuContainer;

final class AddBookmarkMenuAction implements BrowserMenuContainer.OnHiddenListener {
    final MainMenuController menuController;

    AddBookmarkMenuAction(MainMenuController menuController) {
        this.menuController = menuController;
    }

    @Override
    public final void onHidden() {
        if (this.menuController.tabHost != null) {
            this.menuController.tabHost.addBookmarks();
        }
    }
}

/*
 * Deferred action for the bookmarks item: after the menu container hides, it opens the bookmark
 * list through the controller's tab host, and skips this when the host is null.
 */
package net.telrero.browsermini.menu;

import net.telrero.browsermini.view.menu.BrowserMenuContainer;

final class BookmarksMenuAction implements BrowserMenuContainer.OnHiddenListener {
    final MainMenuController menuController;

    BookmarksMenuAction(MainMenuController menuController) {
        this.menuController = menuController;
    }

    @Override
    public final void onHidden() {
        if (this.menuController.tabHost != null) {
            this.menuController.tabHost.openBookmarks();
        }
    }
}

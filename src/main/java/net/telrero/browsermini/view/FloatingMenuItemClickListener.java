/*
 * Handles a tap on an item of the floating action menu: it reads the menu item stored in the
 * tapped view's tag, acts on its type, and then toggles the menu.
 */
package net.telrero.browsermini.view;

import android.content.Intent;
import android.view.View;

import net.telrero.browsermini.controllerv2.TabHost;
import net.telrero.browsermini.view.expandable.ExpandableMenuAction;
import net.telrero.brwbooster.BoosterSplashActivity;

final class FloatingMenuItemClickListener implements ExpandableMenuAction.ItemClickListener {
    final FloatingActionMenu menu;

    FloatingMenuItemClickListener(FloatingActionMenu floatingActionMenu) {
        this.menu = floatingActionMenu;
    }

    @Override
    public final void onItemClick(View view) {
        ExpandableMenuAction.MenuActionItem item = (ExpandableMenuAction.MenuActionItem) view.getTag();
        // A view with no tag is ignored entirely, and in that case the menu is not toggled.
        if (item != null) {
            switch (item.getType()) {
                // Types 0 and 1 cast the menu's context to TabHost, so the menu must sit inside a
                // TabHost activity or the cast throws.
                case 0:
                    ((TabHost) menu.getContext()).share();
                    break;
                case 1:
                    ((TabHost) menu.getContext()).addBookmarks();
                    break;
                case 2:
                    this.menu.getContext().startActivity(new Intent(this.menu.getContext(), BoosterSplashActivity.class));
                    break;
            }
            // The toggle runs for every tagged item, including types that no case matches.
            this.menu.toggle();
        }
    }
}

/*
 * Reports the popup's outcome when its slide animation finishes closing: the selector's index,
 * which is -1 after cancel, and its item go to the popup's PopupSelectListener. Opening and start
 * events are ignored.
 */
package net.telrero.browsermini.view.setting;

import net.telrero.browsermini.view.menu.MenuStateListener;

final class PopupStateListener implements MenuStateListener {

    final DataSelectorPopup popup;

    PopupStateListener(DataSelectorPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onAnimationStart() {

    }

    @Override
    public final void onAnimationEnd(boolean open) {
        if (!open) {
            popup.listener.onItemSelected(popup.selectorView.getSelectedIndex(), popup.selectorView.getItem());
        }
    }
}

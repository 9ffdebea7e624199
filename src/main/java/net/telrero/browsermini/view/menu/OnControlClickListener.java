/*
 * Receives a clicked control view together with its menu item id.
 */
package net.telrero.browsermini.view.menu;

import android.view.View;

public interface OnControlClickListener {
    void onControlClick(View view, int menuItemId);
}

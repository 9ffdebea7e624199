/*
 * Click handler that flips the controller's touchConsumed flag and mirrors the new state on its
 * buttons. When the flag becomes true, the block button is selected and the zoom button hidden.
 * When it becomes false, both changes are reversed and the unblock is logged.
 */
package net.telrero.browsermini.view.yoloweb;

import android.view.View;

import net.telrero.browsermini.util.Logger;

final class ControllerToggleListener implements View.OnClickListener {

    final VideoControllerView controller;

    ControllerToggleListener(VideoControllerView controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        this.controller.touchConsumed = !this.controller.touchConsumed;
        if (this.controller.touchConsumed) {
            this.controller.blockButton.setSelected(true);
            this.controller.zoomButton.setVisibility(View.INVISIBLE);
            return;
        }
        this.controller.blockButton.setSelected(false);
        this.controller.zoomButton.setVisibility(View.VISIBLE);
        Logger.log("unblock control");
    }
}

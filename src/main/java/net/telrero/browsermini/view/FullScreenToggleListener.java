/*
 * Click listener that flips the blocked flag of a FullScreenControlView and updates its block and
 * zoom buttons to match the new state.
 */
package net.telrero.browsermini.view;

import android.view.View;

import net.telrero.browsermini.util.Logger;

final class FullScreenToggleListener implements View.OnClickListener {
    final FullScreenControlView view;

    FullScreenToggleListener(FullScreenControlView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        this.view.blocked = !this.view.blocked;
        if (this.view.blocked) {
            this.view.blockButton.setSelected(true);
            this.view.zoomButton.setVisibility(View.INVISIBLE);
            // Dropping pending hide messages (101) keeps the controls on screen for as long as
            // they are blocked.
            this.view.handler.removeMessages(101);
            return;
        }
        this.view.blockButton.setSelected(false);
        this.view.zoomButton.setVisibility(View.VISIBLE);
        Logger.log("unblock control");
        // Unblocking shows the controls again through the view, as well as restoring the zoom
        // button.
        this.view.showControls();
    }
}

/*
 * Click listener that forwards each click to FullScreenControlView.notifyBlock for the view it was
 * built with.
 */
package net.telrero.browsermini.view;

import android.view.View;

final class FullScreenRevealListener implements View.OnClickListener {
    final FullScreenControlView view;

    FullScreenRevealListener(FullScreenControlView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        FullScreenControlView.notifyBlock(this.view);
    }
}

/*
 * Click listener that forwards each click to FullScreenControlView.notifyZoom for the view it was
 * built with.
 */
package net.telrero.browsermini.view;

import android.view.View;

final class FullScreenHideListener implements View.OnClickListener {
    final FullScreenControlView view;

    FullScreenHideListener(FullScreenControlView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        FullScreenControlView.notifyZoom(this.view);
    }
}

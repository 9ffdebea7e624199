/*
 * Click listener holding a VideoControllerView whose onClick body is empty, so a click on its view
 * has no effect.
 */
package net.telrero.browsermini.view.yoloweb;

import android.view.View;

final class PlaceholderClickListener implements View.OnClickListener {

    final VideoControllerView controller;

    PlaceholderClickListener(VideoControllerView controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
    }
}

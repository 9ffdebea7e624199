/*
 * Click listener that keeps a reference to a VideoControllerView and takes clicks without acting
 * on them.
 */
package net.telrero.browsermini.view.yoloweb;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {

    final VideoControllerView controller;

    NoOpClickListener(VideoControllerView controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
    }
}

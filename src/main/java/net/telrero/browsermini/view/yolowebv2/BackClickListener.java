/*
 * Click handler for the warning page's back control. It casts the view's context to TabHost and
 * calls goBack, so the context must implement TabHost.
 */
package net.telrero.browsermini.view.yolowebv2;

import android.view.View;

import net.telrero.browsermini.controllerv2.TabHost;

final class BackClickListener implements View.OnClickListener {
    final WarningView view;

    BackClickListener(WarningView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        ((TabHost) this.view.getContext()).goBack();
    }
}

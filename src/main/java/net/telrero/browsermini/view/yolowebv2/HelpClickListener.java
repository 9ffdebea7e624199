/*
 * Click handler that casts the warning view's context to TabHost and loads a fixed help page
 * there. A context that is not a TabHost throws ClassCastException.
 */
package net.telrero.browsermini.view.yolowebv2;

import android.view.View;

import net.telrero.browsermini.controllerv2.TabHost;

final class HelpClickListener implements View.OnClickListener {
    final WarningView view;

    HelpClickListener(WarningView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        ((TabHost) this.view.getContext()).loadUrl("https://cyradar.com/");
    }
}

/*
 * Click handler for the warning page's proceed control. It delegates to
 * WarningView.continueToSite, which records the site and loads it.
 */
package net.telrero.browsermini.view.yolowebv2;

import android.view.View;

final class ProceedClickListener implements View.OnClickListener {
    final WarningView view;

    ProceedClickListener(WarningView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        this.view.continueToSite();
    }
}

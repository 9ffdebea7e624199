/*
 * Cancel button handler that sets the selector's index to -1 before sliding the popup out, so the
 * close callback reports no choice.
 */
package net.telrero.browsermini.view.setting;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final DataSelectorPopup popup;

    CancelClickListener(DataSelectorPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        popup.selectorView.clearSelection();
        popup.slideOut();
    }
}

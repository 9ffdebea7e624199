/*
 * Click callback for the cancel button of UpdateAvailableDialog, holding a reference to that
 * dialog.
 */
package net.telrero.browsermini.dialog;

import cn.pedant.SweetAlert.s;

final class CancelUpdateListener implements s.a_2 {
    final UpdateAvailableDialog owner;

    @Override
    public final void onClick(final s s) {
    }

    CancelUpdateListener(UpdateAvailableDialog owner) {
        this.owner = owner;
    }
}

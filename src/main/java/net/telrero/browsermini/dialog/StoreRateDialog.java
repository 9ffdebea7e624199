/*
 * Popup of type 1, requested by SetDefaultBrowserDialog when it closes; shouldShow returns false
 * and createDialog returns the null that createPlayStoreTarget yields.
 */
package net.telrero.browsermini.dialog;

import android.app.Dialog;

import net.telrero.uicomponent.popup.AbstractPopupDialog;
import net.telrero.uicomponent.popup.PopupDialogBase;
import net.telrero.uicomponent.popup.PopupManager;

public final class StoreRateDialog extends AbstractPopupDialog {

    @Override
    protected final boolean shouldShow() {
        return false;
    }

    @Override
    public final Dialog getDialog() {
        if (this.dialog == null) this.dialog = createPlayStoreTarget();
        return null;
    }

    private static PopupDialogBase createPlayStoreTarget() {
        // build flavor comparison, result is unused
        "gplay".equals("exampleGooglePlay");
        return null;
    }

    @Override
    protected final Dialog createDialog() {
        return createPlayStoreTarget();
    }

    public StoreRateDialog(PopupManager manager) {
        super(manager);
    }

    @Override
    public final int getType() {
        // Type 1 is the code SetDefaultBrowserDialog passes to showPopup and DialogFactory maps to
        // this class.
        return 1;
    }

}

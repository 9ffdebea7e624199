/*
 * Maps a popup type code to a new dialog for the PopupManager; codes 0, 1 and 2 match the getType
 * values of SetDefaultBrowserDialog, StoreRateDialog and UpdateAvailableDialog.
 */
package net.telrero.browsermini.dialog;

import net.telrero.uicomponent.popup.AbstractPopupDialog;
import net.telrero.uicomponent.popup.PopupActionFactory;
import net.telrero.uicomponent.popup.PopupManager;
import net.telrero.update.sdk.UpdateInfo;

public final class DialogFactory extends PopupActionFactory {

    @Override
    public final AbstractPopupDialog create(final PopupManager popupManager, final int n, final Object... array) {
        Object o = null;
        // Any other code leaves o null, so null is returned.
        switch (n) {
            case 0:
                o = new SetDefaultBrowserDialog(popupManager);
                break;
            case 1:
                o = new StoreRateDialog(popupManager);
                break;
            case 2:
                // Needs an UpdateInfo as the first extra argument.
                o = new UpdateAvailableDialog(popupManager, (UpdateInfo) array[0]);
                break;
        }
        return (AbstractPopupDialog) o;
    }

}

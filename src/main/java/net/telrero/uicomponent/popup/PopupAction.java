package net.telrero.uicomponent.popup;

import android.app.Dialog;

/**
 * 描述:由 {@link PopupManager} 排队显示的 pop
 */

public interface PopupAction {

    boolean shouldIntercept();

    Dialog getDialog();

    void dismiss();

    /**
     * PopupManager rejects a new action whose type equals the current action's type.
     */
    int getType();
}

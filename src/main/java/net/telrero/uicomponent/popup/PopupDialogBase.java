/*
 * Joins Android's Dialog with the popup listener and attach interfaces, leaving their callbacks to
 * subclasses, which supply a Context.
 */
package net.telrero.uicomponent.popup;

import android.app.Dialog;
import android.content.Context;

/**
 * PopupDialogHost + Dialog  抽象类
 */
public abstract class PopupDialogBase extends Dialog implements DialogListener, PopupDialogHost {

    protected PopupDialogBase(Context context) {
        super(context);
    }

}

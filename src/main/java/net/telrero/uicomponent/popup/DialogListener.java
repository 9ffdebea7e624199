package net.telrero.uicomponent.popup;

import android.content.DialogInterface;

/**
 * 描述:dialog 的三个回调方法
 */

public interface DialogListener extends
        DialogInterface.OnCancelListener,
        DialogInterface.OnDismissListener,
        DialogInterface.OnShowListener {

}

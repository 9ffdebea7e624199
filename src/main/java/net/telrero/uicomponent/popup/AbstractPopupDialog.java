/*
 * Base for a popup that PopupManager queues. It builds its dialog lazily through createDialog and
 * registers itself as that dialog's listener through onAttach. On cancel or dismiss it asks the
 * manager to show the next queued popup. Subclasses decide through shouldShow whether the popup
 * may appear, and shouldIntercept returns its negation.
 */
package net.telrero.uicomponent.popup;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * 描述:能够被 {@link PopupManager}管理的 pop 对话框。整合 pop与dialog 之间的对话框的状态维护
 */
public abstract class AbstractPopupDialog<T extends Dialog & PopupDialogHost>
        implements DialogListener, PopupAction {
    protected T dialog;
    public PopupManager manager;

    public AbstractPopupDialog(PopupManager manager_) {
        this.manager = manager_;
    }

    @Override
    public final boolean shouldIntercept() {
        //当前时间毫秒
        System.currentTimeMillis();
        return !shouldShow();
    }

    protected abstract boolean shouldShow();

    protected abstract T createDialog();

    @Override
    public final void dismiss() {
        if ((dialog != null) && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public Dialog getDialog() {
        // The dialog is created once and reused. onAttach must run, or this object's onCancel and
        // onDismiss never reach the manager and the queue stalls.
        if (dialog == null) {
            dialog = createDialog();
            // 注册对话框监听器
            dialog.onAttach(this);

        }
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        manager.showNext();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        manager.showNext();
    }


    @Override
    public void onShow(DialogInterface dialogInterface) {

    }
}

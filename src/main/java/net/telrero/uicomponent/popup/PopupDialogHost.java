package net.telrero.uicomponent.popup;

/**
 * 描述:dialog 的监听器的回调*设置*
 */

public interface PopupDialogHost {
    /**
     * attach pop dialog listener to dialog
     */
    void onAttach(DialogListener listener);
}

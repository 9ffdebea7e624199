package net.telrero.browsermini.activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Closes the download prompt without starting anything. The held prompt listener is never read.
 */
final class DismissDownloadListener implements SweetAlertDialog.OnSweetClickListener {

    DismissDownloadListener(DownloadPromptListener listener) {
        this.promptListener = listener;
    }

    /** The same close action for the page-download prompt, which has no prompt listener. */
    DismissDownloadListener(YoloBrowserV2Activity activity) {
        this.promptListener = null;
    }

    @Override
    public final void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
    }

    final DownloadPromptListener promptListener;
}

/*
 * Confirm-button handler for the video download prompt. It reads the video URI from the activity
 * reached through DownloadPromptListener, asks YoloDownloadService to start a new download of it,
 * shows a pending toast, and then closes the dialog.
 */
package net.telrero.browsermini.activity;

import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

import net.telrero.browsermini.R;
import net.telrero.browsermini.service.YoloDownloadService;
import net.telrero.browsermini.util.CommonUtils;

final class DownloadConfirmListener implements SweetAlertDialog.OnSweetClickListener {

    DownloadConfirmListener(DownloadPromptListener listener) {
        this.promptListener = listener;
    }

    @Override
    public final void onClick(SweetAlertDialog sweetAlertDialog) {
        try {
            // With no video URI nothing is started and no toast appears, but the dialog still
            // closes below.
            if (promptListener.activity.videoUri != null) {

                final Intent intent = new Intent(promptListener.activity, YoloDownloadService.class);
                intent.putExtra("download_status", "download_status_new");
                intent.putExtra("link", promptListener.activity.videoUri.toString());
                intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
                promptListener.activity.startService(intent);

                CommonUtils.showToast(promptListener.activity, promptListener.activity.getResources().getString(R.string.download_pending));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        sweetAlertDialog.dismiss();
    }

    final DownloadPromptListener promptListener;
}

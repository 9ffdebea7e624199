/*
 * Confirm-button handler that asks YoloDownloadService to start a new download of the URL fixed at
 * construction, shows a pending toast, and closes the dialog.
 */
package net.telrero.browsermini.activity;

import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

import net.telrero.browsermini.R;
import net.telrero.browsermini.service.YoloDownloadService;
import net.telrero.browsermini.util.CommonUtils;

final class StartDownloadListener implements SweetAlertDialog.OnSweetClickListener {

    StartDownloadListener(YoloBrowserV2Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override public final void onClick(SweetAlertDialog sweetAlertDialog) {
        try {

            final Intent intent = new Intent(activity, YoloDownloadService.class);
            intent.putExtra("download_status", "download_status_new");
            intent.putExtra("link", url);
            intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
            activity.startService(intent);

            CommonUtils.showToast(activity, activity.getResources().getString(R.string.download_pending));

        } catch (Exception e) {
            // If starting the service fails, the error is printed and dropped, and no toast is
            // shown because the toast call comes after it.
            e.printStackTrace();
        }

        // Closing sits outside the try, so it happens whether the request succeeded or failed.
        sweetAlertDialog.dismiss();
    }

    final YoloBrowserV2Activity activity;
    final String url;
}

/*
 * Handles the full-screen video controls. Zoom leaves full screen through the activity's
 * onHideCustomView, and block opens a download confirmation dialog whose buttons are given this
 * listener so they can reach the same activity.
 */
package net.telrero.browsermini.activity;

import android.webkit.URLUtil;

import cn.pedant.SweetAlert.SweetAlertDialog;

import net.telrero.browsermini.R;
import net.telrero.browsermini.util.Logger;
import net.telrero.browsermini.view.FullScreenControlView;

final class DownloadPromptListener implements FullScreenControlView.ControlListener {

    DownloadPromptListener(YoloBrowserV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onZoom() {
        activity.onHideCustomView();
    }

    @Override
    public final void onBlock(String value) {
        // The passed value is only logged; the title and the later download both come from
        // activity.videoUri, which must be non-null here.
        Logger.log("url " + value);

        // With no content-disposition, the name comes from the URL, and the video/mp4 type
        // supplies the extension when the URL gives none.
        String name = URLUtil.guessFileName(activity.videoUri.toString(), null,
                "video/mp4");


        new SweetAlertDialog(activity, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText(name)
                .setContentText(activity.getString(R.string.dialog_download))
                .setCancelText(activity.getString(R.string.cancel))
                .setConfirmText(activity.getString(R.string.download))
                .showCancelButton(true)
                .setCancelClickListener(new DismissDownloadListener(this))
                .setConfirmClickListener(new DownloadConfirmListener(this))
                .show();
    }


    final YoloBrowserV2Activity activity;
}

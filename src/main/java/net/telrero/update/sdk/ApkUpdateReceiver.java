/*
 * Listens for the download service's FINISHED action and turns the broadcast's version, file name,
 * force flag and extras bundle into an UpdateInfo for the listener. A null intent, an empty or
 * different action, or an empty file name is ignored. A null listener also drops the update, so
 * nothing is reported.
 */
package net.telrero.update.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class ApkUpdateReceiver extends BroadcastReceiver {


    private UpdateInfoListener listener;

    // 不会在 manifest 中注册， 只是某个地方创建对应的广播监听器
    public ApkUpdateReceiver(UpdateInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null != intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                if (action.equals("net.telrero.update.sdk.ApkDownloadService.FINISHED")) {
                    final String fileName = intent.getStringExtra("FILE_NAME");
                    String version = intent.getStringExtra("VERSION");
                    boolean force = intent.getBooleanExtra("FORCE", false);
                    Bundle extras = intent.getBundleExtra("EXTRAS");
                    if (!TextUtils.isEmpty(fileName)) {
                        if (listener != null)
                            listener.onUpdateInfo(new UpdateInfo(version, fileName, force, extras));
                    }
                }
            }
        }
    }
}

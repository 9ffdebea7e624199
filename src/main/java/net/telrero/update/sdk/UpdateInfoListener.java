/*
 * Callback that receives an UpdateInfo from the receiver or the Play Store checker.
 */
package net.telrero.update.sdk;

/**
 * 收到更新信息时的回调
 */
public interface UpdateInfoListener {
    void onUpdateInfo(UpdateInfo updateInfo);
}

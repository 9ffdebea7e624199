/*
 * Contract UpdateManager uses to start, cancel, throttle and trigger a version check.
 */
package net.telrero.update.sdk;

/**
 * 控制检测的时序
 */
public interface UpdateCallback {
    void check();

    void cancel();

    boolean isCheckDue();

    // 获得最新的 versionName ， 继而判断应用是不是需要升级。
    void onVersionFound(String packageName);

}

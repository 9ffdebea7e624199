/*
 * Throttles update checks with a timestamp stored under LAST_CHECK_TIME in the private
 * UpdatePreferences file. isRecentlyChecked reports whether less than a day has passed since
 * recordCheckTime last wrote the current time. Subclasses decide when to record it. cancel sets
 * context and listener to null, so later use of either sees null.
 */
package net.telrero.update.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import net.telrero.browsermini.util.Logger;

public abstract class BaseUpdateChecker implements UpdateCallback {

    protected final SharedPreferences preferences; // 存储上一次检测时间
    protected Context context;
    /**
     * 版本检测在时间规定之内
     */
    private long repeatThreshold;
    /**
     * 应用包名, file key
     */
    protected String packageKey;
    /**
     * 版本更新时被调用
     */
    protected UpdateInfoListener listener;


    public BaseUpdateChecker(Context context_,
                             String packageName,
                             UpdateInfoListener listener_) {
        context = context_;
        packageKey = packageName;
        // 1000 * 60 * 60 * 24 = 86,400,000 ms, one day; the product fits in an int, so it does not
        // overflow before widening to long.
        repeatThreshold = 1000 * 60 * 60 * 24;
        listener = listener_;
        preferences = context_.getSharedPreferences("UpdatePreferences", Context.MODE_PRIVATE);
    }

    protected final boolean isRecentlyChecked() {

        // The value defaults to 0 when nothing was recorded, so the first check is never recent:
        // now minus 0 far exceeds 86,400,000. A stored time in the future, as after the clock is
        // set back, makes the difference negative, so it also counts as recent.
        long lastCheckTime = preferences.getLong("LAST_CHECK_TIME", 0);

        Logger.log("lastCheckTime " + lastCheckTime);
        Logger.log(" System.currentTimeMillis() - lastCheckTime " + (System.currentTimeMillis() - lastCheckTime));
        Logger.log("System.currentTimeMillis() - lastCheckTime >= repeatNoCheckThreshold " + (System.currentTimeMillis() - lastCheckTime >= repeatThreshold));
        if (System.currentTimeMillis() - lastCheckTime < repeatThreshold) {
            return true;
        }
        return false;
    }

    protected final void recordCheckTime() {
        // commit writes synchronously on the calling thread before returning.
        preferences.edit().putLong("LAST_CHECK_TIME", System.currentTimeMillis()).commit();
    }

    @Override
    public void cancel() {
        context = null;
        listener = null;

    }

}

/*
 * Holds a class-name tag and an enabled flag that defaults to false.
 */
package io.huq.sourcekit.logging;

public class SdkLogger {

    private static final String TAG = SdkLogger.class.getName();

    private static boolean enabled = false;

    public static void init() {
    }

}

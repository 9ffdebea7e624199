/*
 * Records the calling method's file, name and line from a fresh stack trace and prefixes each
 * message with the method and line. warn writes the result to Android's warning log, using the
 * caller's file name as the tag. The last caller is kept in shared static fields, so concurrent
 * calls can overwrite each other's values.
 */
package net.telrero.uicomponent.logging;

import android.util.Log;

/**
 * 描述:为发布版本做了保护的日志输出类
 */
public final class Logger {
    static String lastFile;
    static String lastMethod;
    static int lastLine;
    private static boolean enabled = true;

    private static String format(final String text) {
        return "[" + lastMethod + ":" + lastLine + "]" + text;
    }

    /**
     * Index 0 is the public method that built the Throwable, so index 1 is its caller. Calling
     * this from a deeper helper would record the wrong frame.
     */
    private static void recordCaller(StackTraceElement[] stackTrace) {
        lastFile = stackTrace[1].getFileName();
        lastMethod = stackTrace[1].getMethodName();
        lastLine = stackTrace[1].getLineNumber();
    }

    public static void log(final String s) {
        if (enabled) {
            Throwable throwable = new Throwable();
            recordCaller(throwable.getStackTrace());
            format(s);
        }
    }

    public static void warn(String string) {
        if (enabled) {
            Throwable throwable = new Throwable();
            recordCaller(throwable.getStackTrace());
            Log.w(lastFile, format(string));
        }
    }

    public static void log(Object object) {
        if (enabled) {
            Throwable throwable = new Throwable();
            recordCaller(throwable.getStackTrace());
            format(object == null ? "null" : object.toString());
        }
    }
}

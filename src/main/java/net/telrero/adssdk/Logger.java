package net.telrero.adssdk;

/**
 * tiny class to format debug messages with the caller's method name and line
 */
public final class Logger {

    /**
     * Logging is on by default. When it is off, log does no stack walk.
     */
    private static boolean enabled = true;
    /**
     * These static fields are overwritten on every log call and are shared by all threads.
     */
    static int lineNumber;
    static String fileName;
    static String methodName;

    /**
     * reformat log message to a string which contains method name + line, and
     * message from {@link #log(Object)} or {@link #log(String)}
     * @param text message to appended to log message format string
     */
    private static String formatMessage(String text) {
        StringBuffer buf = new StringBuffer();
        buf.append("[");
        buf.append(methodName);
        buf.append(":");
        buf.append(lineNumber);
        buf.append("]");
        buf.append(text);
        return buf.toString();
    }

    /**
     * capture the line from stack trace and have left out {@link #log(Object)} line
     * @param sts Array of stack trace element
     */
    private static void captureCaller(StackTraceElement[] sts) {
        // sts[0] is log itself, where the Throwable was created, so index 1 is the code that
        // called log.
        fileName = sts[1].getFileName();
        methodName = sts[1].getMethodName();
        lineNumber = sts[1].getLineNumber();
    }

    public static void log(String message) {
        if (enabled) {
            StackTraceElement[] sts = (new Throwable()).getStackTrace();
            captureCaller(sts);
            formatMessage(message);
        }
    }


    public static void log(Object object) {
        if (enabled) {
            StackTraceElement[] sts = (new Throwable()).getStackTrace();
            captureCaller(sts);
            String logString;
            // A null object is logged as the text "null".
            if (object == null) {
                logString = "null";
            } else {
                logString = object.toString();
            }
            formatMessage(logString);
        }
    }

}

/*
 * A debug logger that records the calling method and line from a stack trace and formats messages
 * as "[method:line]msg". It works only when enabled is true, and enabled stays false here.
 */
package net.bribeza.ui.dragrecycleview;

public final class DragLogger {

	static String callerFile;
	static String callerMethod;
	static int callerLine;
	private static boolean enabled = false;

	private static String format(String msg) {
		StringBuffer sbuf = new StringBuffer();
		sbuf.append("[");
		sbuf.append(callerMethod);
		sbuf.append(":");
		sbuf.append(callerLine);
		sbuf.append("]");
		sbuf.append(msg);
		return sbuf.toString();
	}

	/**
	 * Element 0 is the log method that created the Throwable, so element 1 is the code that called
	 * log.
	 */
	private static void recordCaller(StackTraceElement[] stackTrace) {
		callerFile = stackTrace[1].getFileName();
		callerMethod = stackTrace[1].getMethodName();
		callerLine = stackTrace[1].getLineNumber();

	}

	public static void log(String message) {
		if (enabled) {
			recordCaller(new Throwable().getStackTrace());
			format(message);
		}
	}

	public static void log(Object obj) {
		if (enabled) {
			recordCaller(new Throwable().getStackTrace());
			
			format(obj == null ? "null" : obj.toString());
		}
	}
}

package com.sec.soloist.doc.port;

/**
 * Logging class with ability to disable output.
 */
public class SolLog {

    /**
     * Protected so that Log can extend it. All members are static, so instances serve no purpose.
     */
    protected SolLog() {}

    /**
     * Ignores a VERBOSE log message; verbose output is disabled.
     * @param tag Used to identify the source of a log message.  It usually identifies the class or
     *            activity where the log call occurs.
     * @param msg The message you would like logged.
     * @return Always 0.
     */
    public static int v(String tag, String msg) {
        // Nothing reaches android.util.Log at VERBOSE level, but callers still build msg before
        // the call.
        return 0;
    }

    /**
     * Ignores a VERBOSE log message and the exception; verbose output is disabled.
     * @param tag Used to identify the source of a log message.  It usually identifies the class or
     *            activity where the log call occurs.
     * @param msg The message you would like logged.
     * @param tr An exception to log
     * @return Always 0.
     */
    public static int v(String tag, String msg, Throwable tr) {
        // tr is dropped as well, so its stack trace never appears.
        return 0;
    }

    /**
     * Sends a VERBOSE log message.
     * This actually delegates to Android Log.
     * @param tag Used to identify the source of a log message.  It usually identifies the class or
     *            activity where the log call occurs.
     * @param msg The message you would like logged.
     * @return The number of bytes written.
     */
    public static int nV(String tag, String msg) {
        // The n-prefixed variants ignore the silenced levels and always forward, so use nV for
        // verbose output that must appear.
        return android.util.Log.v(tag, msg);
    }

    /**
     * Sends a VERBOSE log message.
     * This actually delegates to Android Log.
     * @param tag Used to identify the source of a log message.  It usually identifies the class or
     *            activity where the log call occurs.
     * @param msg The message you would like logged.
     * @param tr An exception to log
     * @return The number of bytes written.
     */
    public static int nV(String tag, String msg, Throwable tr) {
        // Same as the two-argument nV, and the stack trace of tr is added.
        return android.util.Log.v(tag, msg, tr);
    }

    /**
     * Ignores a DEBUG log message; debug output is disabled.
     * @param tag Used to identify the source of a log message.  It usually identifies the class or
     *            activity where the log call occurs.
     * @param msg The message you would like logged.
     * @return Always 0.
     */
    public static int d(String tag, String msg) {
        // DEBUG is silenced like VERBOSE, so use nD when a debug line must appear.
        return 0;
    }

    /**
     * Ignores a DEBUG log message and the exception; debug output is disabled.
     * @param tag Used to identify the source of a log message.  It usually identifies the class or
     *            activity where the log call occurs.
     * @param msg The message you would like logged.
     * @param tr An exception to log
     * @return Always 0.
     */
    public static int d(String tag, String msg, Throwable tr) {
        // tr is dropped as well.
        return 0;
    }

    /**
     * Sends a DEBUG log message.
     * This actually delegates to Android Log.
     * @param tag Used to identify the source of a log message.  It usually identifies the class or
     *            activity where the log call occurs.
     * @param msg The message you would like logged.
     * @return The number of bytes written.
     */
    public static int nD(String tag, String msg) {
        // Always forwards, unlike d.
        return android.util.Log.d(tag, msg);
    }

    /**
     * Sends a DEBUG log message.
     * This actually delegates to Android Log.
     * @param tag Used to identify the source of a log message.  It usually identifies the class or
     *            activity where the log call occurs.
     * @param msg The message you would like logged.
     * @param tr An exception to log
     * @return The number of bytes written.
     */
    public static int nD(String tag, String msg, Throwable tr) {
        // Always forwards, unlike the three-argument d.
        return android.util.Log.d(tag, msg, tr);
    }

    /**
     * Sends an INFO log message.
     * @param tag Used to identify the source of a log message.  It usually identifies the class or
     *            activity where the log call occurs.
     * @param msg The message you would like logged.
     * @return The number of bytes written.
     */
    public static int i(String tag, String msg) {
        // INFO, WARN and ERROR are never silenced, so i and nI behave the same.
        return android.util.Log.i(tag, msg);
    }

    /**
     * Sends an INFO log message and log the exception.
     * @param tag Used to identify the source of a log message.  It usually identifies the class or
     *            activity where the log call occurs.
     * @param msg The message you would like logged.
     * @param tr An exception to log
     * @return The number of bytes written.
     */
    public static int i(String tag, String msg, Throwable tr) {
        // Behaves the same as the three-argument nI.
        return android.util.Log.i(tag, msg, tr);
    }

    /**
     * Sends an INFO log message.
     * This actually delegates to Android Log.
     * @param tag Used to identify the source of a log message.  It usually identifies the class or
     *            activity where the log call occurs.
     * @param msg The message you would like logged.
     * @return The number of bytes written.
     */
    public static int nI(String tag, String msg) {
        // Same as i.
        return android.util.Log.i(tag, msg);
    }

    /**
     * Sends an INFO log message.
     * This actually delegates to Android Log.
     * @param tag Used to identify the source of a log message.  It usually identifies the class or
     *            activity where the log call occurs.
     * @param msg The message you would like logged.
     * @param tr An exception to log
     * @return The number of bytes written.
     */
    public static int nI(String tag, String msg, Throwable tr) {
        // Same as the three-argument i.
        return android.util.Log.i(tag, msg, tr);
    }

    /**
     * Sends a WARN log message.
     * @param tag Used to identify the source of a log message.  It usually identifies the class or
     *            activity where the log call occurs.
     * @param msg The message you would like logged.
     * @return The number of bytes written.
     */
    public static int w(String tag, String msg) {
        // Never silenced, so w and nW behave the same.
        return android.util.Log.w(tag, msg);
    }

    /**
     * Sends a WARN log message and log the exception.
     * @param tag Used to identify the source of a log message.  It usually identifies the class or
     *            activity where the log call occurs.
     * @param msg The message you would like logged.
     * @param tr An exception to log
     * @return The number of bytes written.
     */
    public static int w(String tag, String msg, Throwable tr) {
        // Behaves the same as the three-argument nW.
        return android.util.Log.w(tag, msg, tr);
    }

    /**
     * Sends a WARN log message.
     * This actually delegates to Android Log.
     * @param tag Used to identify the source of a log message.  It usually identifies the class or
     *            activity where the log call occurs.
     * @param msg The message you would like logged.
     * @return The number of bytes written.
     */
    public static int nW(String tag, String msg) {
        // Same as w.
        return android.util.Log.w(tag, msg);
    }

    /**
     * Sends a WARN log message.
     * This actually delegates to Android Log.
     * @param tag Used to identify the source of a log message.  It usually identifies the class or
     *            activity where the log call occurs.
     * @param msg The message you would like logged.
     * @param tr An exception to log
     * @return The number of bytes written.
     */
    public static int nW(String tag, String msg, Throwable tr) {
        // Same as the three-argument w.
        return android.util.Log.w(tag, msg, tr);
    }

    /**
     * Sends an ERROR log message.
     * @param tag Used to identify the source of a log message.  It usually identifies the class or
     *            activity where the log call occurs.
     * @param msg The message you would like logged.
     * @return The number of bytes written.
     */
    public static int e(String tag, String msg) {
        // Never silenced, so e and nE behave the same.
        return android.util.Log.e(tag, msg);
    }

    /**
     * Send a ERROR log message and log the exception.
     * @param tag Used to identify the source of a log message.  It usually identifies the class or
     *            activity where the log call occurs.
     * @param msg The message you would like logged.
     * @param tr An exception to log
     * @return The number of bytes written.
     */
    public static int e(String tag, String msg, Throwable tr) {
        // Behaves the same as the three-argument nE.
        return android.util.Log.e(tag, msg, tr);
    }

    /**
     * Sends an ERROR log message.
     * This actually delegates to Android Log.
     * @param tag Used to identify the source of a log message.  It usually identifies the class or
     *            activity where the log call occurs.
     * @param msg The message you would like logged.
     * @return The number of bytes written.
     */
    public static int nE(String tag, String msg) {
        // Same as e.
        return android.util.Log.e(tag, msg);
    }

    /**
     * Send a ERROR log message and log the exception.
     * This actually delegates to Android Log.
     * @param tag Used to identify the source of a log message.  It usually identifies the class or
     *            activity where the log call occurs.
     * @param msg The message you would like logged.
     * @param tr An exception to log
     * @return The number of bytes written.
     */
    public static int nE(String tag, String msg, Throwable tr) {
        // Same as the three-argument e.
        return android.util.Log.e(tag, msg, tr);
    }

    /**
     * Sends a WTF log message at ERROR level.
     * @param tag Used to identify the source of a log message.  It usually identifies the class or
     *            activity where the log call occurs.
     * @param msg The message you would like logged.
     * @return The number of bytes written.
     */
    public static int wtf(String tag, String msg) {
        // Routed through Log.e rather than android.util.Log.wtf, so none of that method's extra
        // handling applies.
        return android.util.Log.e(tag, msg);
    }

    /**
     * Send a WTF log message at ERROR level and log the exception.
     * @param tag Used to identify the source of a log message.  It usually identifies the class or
     *            activity where the log call occurs.
     * @param msg The message you would like logged.
     * @param tr An exception to log
     * @return The number of bytes written.
     */
    public static int wtf(String tag, String msg, Throwable tr) {
        // Also routed through Log.e, with the stack trace of tr added.
        return android.util.Log.e(tag, msg, tr);
    }

    /**
     * Handy function to get a loggable stack trace from a Throwable
     * @param tr An exception to log
     */
    public static String getStackTraceString(Throwable tr) {
        // Useful for putting a trace into msg at levels that take no Throwable, or into output
        // from nV and nD.
        return android.util.Log.getStackTraceString(tr);
    }
}

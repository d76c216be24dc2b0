/*
 * Logs a warning under the given tag, with a fixed logic-error prefix.
 */
package com.sec.musicstudio.pianoroll.util;

import android.util.Log;

public class LogUtils {
	public static void logLogicError(String tag, String message) {
		Log.w(tag, "Logic error: " + message);
	}
}

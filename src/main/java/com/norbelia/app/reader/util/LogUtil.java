/*
 * Wraps android.util.Log's debug, error, info and warning calls behind one static switch; closeLog
 * and openLog turn all four off or on for the whole process.
 */
package com.norbelia.app.reader.util;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {

	private static boolean enabled = true;

	public static void closeLog() {
		enabled = false;
	}

	public static void d(String tag, String msg) {
		if (enabled) {
			Log.d(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		if (enabled) {
			Log.e(tag, msg);
		}
	}

	public static void i(String tag, String msg) {
		if (enabled) {
			Log.i(tag, msg);
		}
	}

	public static void openLog() {
		enabled = true;
	}

	public static void w(String tag, String msg) {
		if (enabled) {
			Log.w(tag, msg);
		}
	}

}

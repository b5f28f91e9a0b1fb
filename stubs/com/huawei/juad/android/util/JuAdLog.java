/*
 * Stand-in for the ad SDK's JuAdLog: passes each line to android.util.Log.
 */
package com.huawei.juad.android.util;

import android.util.Log;

public class JuAdLog {

	public static void v(String tag, String msg) {
		Log.v(tag, msg);
	}
}

/*
 * Stand-in for Umeng's f$a: hears the status of a request that f.a(request, listener) ran in the
 * background.
 */
package com.umeng.common.net;

public interface f$a {

	/**
	 * Called on the main thread with the request's status (FAIL when no response came).
	 */
	public void onEnd(h$a status);

}

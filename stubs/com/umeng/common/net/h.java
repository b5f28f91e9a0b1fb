/*
 * Stand-in for Umeng's response h: holds only the response's status.
 */
package com.umeng.common.net;

public class h {

	/** The status: SUCCESS or FAIL. */
	public h$a a_3;

	public h(h$a status) {
		a_3 = status;
	}
}

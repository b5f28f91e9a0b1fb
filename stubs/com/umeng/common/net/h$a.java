/*
 * Stand-in for Umeng's h$a: the status of a response (h.a_3).
 */
package com.umeng.common.net;

public enum h$a {
	SUCCESS,
	FAIL
}

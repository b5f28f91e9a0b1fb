/*
 * Stand-in for Umeng's request g: a plain GET request for one URL.
 */
package com.umeng.common.net;

public class g {

	private final String url;

	public g(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}

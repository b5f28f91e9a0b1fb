/*
 * Stand-in for Umeng's network client j: runs a request as a plain HTTP GET.
 */
package com.umeng.common.net;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class j {

	private static final int TIMEOUT = 10000;

	/**
	 * Sends request and answers its response as cls (only h is known): SUCCESS for a 2xx status,
	 * FAIL for any other. Answers null when no response comes (bad URL, no connection, timeout).
	 */
	public Object a(g request, Class<?> cls) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			int code = connection.getResponseCode();
			return cls.cast(new h(code >= 200 && code < 300 ? h$a.SUCCESS : h$a.FAIL));
		} catch (IOException e) {
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}

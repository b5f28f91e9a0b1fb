/*
 * Stand-in for Umeng's background runner r: runs client.a(request) on a background thread and
 * hands the status to the listener on the main thread.
 */
package com.umeng.common.net;

import android.os.AsyncTask;

public class r extends AsyncTask<Integer, Void, h$a> {

	private final f client;
	private final g request;
	private final f$a listener;

	public r(f client, g request, f$a listener) {
		this.client = client;
		this.request = request;
		this.listener = listener;
	}

	@Override
	protected h$a doInBackground(Integer... params) {
		return client.a(request);
	}

	@Override
	protected void onPostExecute(h$a status) {
		if (listener != null) {
			listener.onEnd(status);
		}
	}
}

/*
 * Runs one search for a query type and keyword by building a SearchListAdapter, then signals the
 * outcome through the activity's handler. It sends message 1 when the adapter has rows and message
 * 0 when it is empty.
 */
package com.norbelia.app.reader;

import android.os.Message;

import com.norbelia.app.reader.adapter.SearchListAdapter;
import com.norbelia.app.reader.util.LogUtil;

final class SearchTask implements Runnable {

	private SearchResultActivity activity;
	private String queryType = "";
	private String keyword = "";

	public SearchTask(SearchResultActivity activity, String queryType,
			String keyword) {
		this.activity = activity;
		this.queryType = queryType;
		this.keyword = keyword;
	}

	@Override
	public final void run() {
		LogUtil.i("reader", "begin to start thread SearchDownloadThread, keyworkd="+keyword);
		try {
			// The new adapter is stored on the activity before any message is sent, so it is
			// already in place when the message is queued.
			activity.searchAdapter = new SearchListAdapter(activity, 1,
					queryType, keyword, "");
			Message msg = null;
			if (activity.searchAdapter.getCount() > 0) {
				msg = activity.handler.obtainMessage(1);
			} else {
				msg = activity.handler.obtainMessage(0);
			}
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			Message msg = activity.handler.obtainMessage(0);
			activity.handler.sendMessage(msg);
		}
	}
}

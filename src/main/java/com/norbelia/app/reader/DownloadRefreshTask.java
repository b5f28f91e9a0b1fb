/*
 * Refreshes the download list once per second. Each run notifies the list's adapter when both
 * exist, then reposts itself on the activity's handler, so it repeats until it is removed from
 * that handler.
 */
package com.norbelia.app.reader;

import com.norbelia.app.reader.adapter.DownloadListAdapter;
import com.norbelia.app.reader.util.LogUtil;

/**
 * 定时刷新已下载页面的线程
 *
 */
final class DownloadRefreshTask implements Runnable {
	private MgntDownloadActivity activity;
	DownloadRefreshTask(MgntDownloadActivity activity){
		this.activity=activity;
	}

	public final void run() {
		if (activity.listView != null) {
			DownloadListAdapter adapter = (DownloadListAdapter) activity.listView.getAdapter();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
				LogUtil.i("reader", "notify the data change");
			}
		}
		activity.handler.postDelayed(this, 1000l);
	}
}

/*
 * Builds the download list adapter from the activity's DAO and stores it on MgntDownloadActivity.
 * It then sends what 4 to the activity's handler if the list is empty, or what 3 otherwise.
 */
package com.norbelia.app.reader;

import android.os.Message;

import com.norbelia.app.reader.adapter.DownloadListAdapter;

/**
 * 装载adapter的线程
 *
 */
final class DownloadAdapterLoader implements Runnable {
	private MgntDownloadActivity activity;
	DownloadAdapterLoader(MgntDownloadActivity activity){
		this.activity=activity;
	}

	public final void run() {

		activity.adapter = new DownloadListAdapter(activity, activity.mDao);
		if (activity.adapter.getCount() == 0) {
			Message msg = activity.handler.obtainMessage(4);
			activity.handler.sendMessage(msg);
		} else {
			Message msg = activity.handler.obtainMessage(3);
			activity.handler.sendMessage(msg);
		}
	}
}

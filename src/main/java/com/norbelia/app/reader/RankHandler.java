/*
 * Routes the outcome of the rank search to RankActivity. Code 1 shows the list through
 * setListeners, code 0 shows the empty state, and any other code is ignored.
 */
package com.norbelia.app.reader;

import android.os.Handler;
import android.os.Message;

import com.norbelia.app.reader.util.LogUtil;

final class RankHandler extends Handler {
	private RankActivity rankActivity;
	RankHandler(RankActivity activity) {
		this.rankActivity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		LogUtil.i("reader", "SearchHandler get message,what=" + msg.what);
		switch (msg.what) {
		case 1:
			rankActivity.setListeners();
			break;
		case 0:
			rankActivity.setupNocontentViews();
			break;
		default:
			break;
		}
	}
}

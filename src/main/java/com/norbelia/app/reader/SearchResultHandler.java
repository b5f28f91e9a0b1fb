/*
 * Applies the search outcome to SearchResultActivity: what 0 shows the no-content views, and what
 * 1 attaches the list listeners. Unlike the category handler, it changes no layout visibility.
 */
package com.norbelia.app.reader;

import android.os.Handler;
import android.os.Message;

import com.norbelia.app.reader.util.LogUtil;

/**
 * 异步加载资源的消息处理器 
 *
 */
final class SearchResultHandler extends Handler {
	private SearchResultActivity activity;

	SearchResultHandler(SearchResultActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		LogUtil.i("reader", "SearchHandler get message,what="+msg.what);
		switch (msg.what) {
		case 0:
			activity.setupNocontentViews();
			break;
		case 1:
			activity.setListeners();
			break;
		default:
			break;
		}
	}

}

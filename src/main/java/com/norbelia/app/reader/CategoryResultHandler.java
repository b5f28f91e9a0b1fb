/*
 * Applies the outcome of a category search to CategoryResultActivity on the handler's thread: what
 * 0 shows the no-content views, and what 1 reveals the result list.
 */
package com.norbelia.app.reader;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.norbelia.app.reader.util.LogUtil;

/**
 * 异步加载资源的消息处理器 
 *
 */
final class CategoryResultHandler extends Handler {
	private CategoryResultActivity activity;

	CategoryResultHandler(CategoryResultActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		LogUtil.i("reader", "SearchHandler get message,what="+msg.what);
		switch (msg.what) {
		case 0:
			activity.setupNocontentViews();
			break;
		case 1:
			activity.loadingLayout.setVisibility(View.GONE);
			activity.contentLayout.setVisibility(View.VISIBLE);
			// Listeners are attached only here, after CategorySearchThread has stored the adapter
			// on the activity.
			activity.setListeners();
			break;
		default:
			break;
		}
	}

}

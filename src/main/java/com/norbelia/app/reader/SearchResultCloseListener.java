/*
 * Finishes SearchResultActivity when its close button is clicked, returning to the page beneath
 * it.
 */
package com.norbelia.app.reader;

import android.view.View;

/**
 *关闭button的单击事件监听器
 *
 */
final class SearchResultCloseListener implements View.OnClickListener {
	private SearchResultActivity activity;
	SearchResultCloseListener(SearchResultActivity activity){
		this.activity=activity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}

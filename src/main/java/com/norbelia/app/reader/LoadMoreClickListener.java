/*
 * Load-more handler for the category results: it makes the activity's progress bar visible first,
 * then calls loadMore on the activity's adapter.
 */
package com.norbelia.app.reader;

import android.view.View;

final class LoadMoreClickListener implements View.OnClickListener {
	private CategoryResultActivity activity;
	
	LoadMoreClickListener(CategoryResultActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.adapter.loadMore();
	}
}

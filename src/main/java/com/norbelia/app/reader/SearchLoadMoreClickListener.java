/*
 * Load-more handler for search results: it shows the progress bar before calling loadMore on the
 * activity's searchAdapter, which SearchTask creates.
 */
package com.norbelia.app.reader;

import android.view.View;

final class SearchLoadMoreClickListener implements View.OnClickListener {
	private SearchResultActivity activity;

	SearchLoadMoreClickListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.searchAdapter.loadMore();
	}
}

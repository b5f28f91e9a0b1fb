/*
 * Load-more handler for the rank list: it shows the progress bar first, then calls loadMore on the
 * rank adapter.
 */
package com.norbelia.app.reader;

import android.view.View;

final class RankLoadMoreClickListener implements View.OnClickListener {
	private RankActivity activity;
	
	RankLoadMoreClickListener(RankActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.adapter.loadMore();
	}
}

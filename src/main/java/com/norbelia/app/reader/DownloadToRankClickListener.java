package com.norbelia.app.reader;

import android.view.View;

/**
 * 已下载页面点击资源搜索的点击监听器
 *
 */
final class DownloadToRankClickListener implements View.OnClickListener {
	private MgntDownloadActivity activity;
	
	DownloadToRankClickListener(MgntDownloadActivity activity){
		this.activity=activity;
	}

	/**
	 * Opens the rank page with 1, the same value the bottom rank tab passes.
	 */
	public final void onClick(View paramAnonymousView) {
		activity.openActivityAndFinish(RankActivity.class, 1);
	}
}

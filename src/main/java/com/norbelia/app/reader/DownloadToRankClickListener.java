package com.norbelia.app.reader;

import android.view.View;

import com.norbelia.app.reader.constants.Constant;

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
	 * Opens the hot rank list, the same one the bottom rank tab passes.
	 */
	public final void onClick(View v) {
		activity.openActivityAndFinish(RankActivity.class, Constant.CONSTANT_RANK_HOT);
	}
}

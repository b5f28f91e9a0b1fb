/*
 * Click handler on the favorites screen that passes RankActivity and Constant.CONSTANT_RANK_HOT to
 * the activity's openActivityAndFinish method.
 */
package com.norbelia.app.reader;

import android.view.View;

import com.norbelia.app.reader.constants.Constant;

final class OpenRankClickListener implements View.OnClickListener {
	private MgntFavoriteActivity activity;
	
	OpenRankClickListener(MgntFavoriteActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		// 打开排行页
		activity.openActivityAndFinish(RankActivity.class, Constant.CONSTANT_RANK_HOT);
	}
}

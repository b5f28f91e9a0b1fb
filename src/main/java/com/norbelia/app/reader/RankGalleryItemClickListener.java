package com.norbelia.app.reader;

import android.view.View;
import android.widget.AdapterView;

import com.norbelia.app.reader.util.LogUtil;

/**
 * 
 * 资源搜索方式的提示监听器
 *
 */
final class RankGalleryItemClickListener implements AdapterView.OnItemClickListener {
	private RankActivity activity;

	
	RankGalleryItemClickListener(RankActivity activity) {
		this.activity=activity;
	}


	public final void onItemClick(AdapterView<?> paramAnonymousAdapterView,
			View paramAnonymousView, int paramAnonymousInt, long paramAnonymousLong) {
		LogUtil.i("reader", "Gallery click it,position="+paramAnonymousInt);
		// Gallery positions 0, 1 and 2 map to rank types 7, 5 and 1. Any other position changes
		// nothing.
		switch(paramAnonymousInt) {
		case 0:
			activity.changeRankType(7);
			break;
		case 1:
			activity.changeRankType(5);
			break;
		case 2:
			activity.changeRankType(1);
			break;
		}
	}
}

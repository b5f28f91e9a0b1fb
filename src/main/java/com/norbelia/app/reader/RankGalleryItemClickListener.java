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
		// Gallery positions 0, 1 and 2 open the results of categories 7, 5 and 1 (武侠, 恐怖, 两性).
		// Any other position does nothing.
		switch(paramAnonymousInt) {
		case 0:
			activity.openCategoryResult(7);
			break;
		case 1:
			activity.openCategoryResult(5);
			break;
		case 2:
			activity.openCategoryResult(1);
			break;
		}
	}
}

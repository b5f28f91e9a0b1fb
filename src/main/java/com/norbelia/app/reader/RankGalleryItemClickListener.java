/*
 * Maps taps on the rank page's gallery to category result pages through
 * RankActivity.openCategoryResult. Each of the first three positions passes a fixed category
 * constant.
 */
package com.norbelia.app.reader;

import android.view.View;
import android.widget.AdapterView;

import com.norbelia.app.reader.constants.Constant;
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


	public final void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		// Logged for every tap, including positions that open nothing.
		LogUtil.i("reader", "Gallery click it,position="+position);
		// Gallery positions 0, 1 and 2 open the results of categories 7, 5 and 1 (武侠, 恐怖, 两性).
		// Any other position does nothing.
		switch(position) {
		// Positions follow the gallery adapter's item order, so reordering its items changes which
		// category each one opens.
		case 0:
			activity.openCategoryResult(Constant.CONSTANT_CATEGORY_WUXIA);
			break;
		case 1:
			activity.openCategoryResult(Constant.CONSTANT_CATEGORY_KONGBU);
			break;
		case 2:
			activity.openCategoryResult(Constant.CONSTANT_CATEGORY_LIANGXING);
			break;
		}
	}
}

package com.norbelia.app.reader;

import android.view.View;

import com.norbelia.app.reader.constants.Constant;
import com.norbelia.app.reader.util.LogUtil;

/**
 * 底部tab的点击监听器
 *
 */
final class NavButtonClickListener implements View.OnClickListener {
	private AActivity activity;

	NavButtonClickListener(AActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		LogUtil.i("reader", "click button:" + v.getId());
		// Each bottom tab opens its own page. Only the rank tab passes a type, the hot list; the
		// others pass 0. Unknown view ids do nothing.
		switch (v.getId()) {
		// 我的书架
		case R.id.shelf_button:
			activity.openActivityAndFinish(ShelfActivity.class, 0);
			break;
		// 资源搜索
		case R.id.rank_button:
			activity.openActivityAndFinish(RankActivity.class, Constant.CONSTANT_RANK_HOT);
			break;
		// 资源分类
		case R.id.category_button:
			activity.openActivityAndFinish(CategoryActivity.class, 0);
			break;
		// 我的收藏
		case R.id.mgnt_button:
			activity.openActivityAndFinish(MgntFavoriteActivity.class, 0);
			break;
		// 条件搜索 
		case R.id.search_button:
			activity.openActivityAndFinish(SearchActivity.class, 0);
			break;
		}
	}
}

/*
 * Closes the category result page when its close button is clicked, by finishing the activity.
 */
package com.norbelia.app.reader;

import android.view.View;

/**
 *关闭button的单击事件监听器
 *
 */
final class CategoryResultCloseListener implements View.OnClickListener {
	private CategoryResultActivity activity;
	CategoryResultCloseListener(CategoryResultActivity activity){
		this.activity=activity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}

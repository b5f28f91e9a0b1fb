package com.norbelia.app.reader;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 直接搜索页面里面的搜索button单击事件处理器
 *
 */
final class SearchButtonClickListener implements View.OnClickListener {
	private EditText searchBox;
	
	private SearchActivity activity;
	
	public SearchButtonClickListener(SearchActivity activity,EditText searchBox) {
		this.activity=activity;
		this.searchBox=searchBox;
	}

	/**
	 * Hides the soft keyboard through the view with id main, which must be a LinearLayout. The
	 * keyword is trimmed, so blank input reaches startSearchResult as "".
	 */
	public final void onClick(View v) {
		InputMethodManager manager =(InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);				
		manager.hideSoftInputFromWindow(((LinearLayout)activity.findViewById(R.id.main)).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		String keyword = searchBox.getText().toString().trim();
		SearchActivity.startSearchResult(activity, keyword);
	}
}

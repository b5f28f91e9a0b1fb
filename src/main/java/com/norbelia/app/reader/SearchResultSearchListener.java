/*
 * Runs a new search from inside the result page. It hides the soft keyboard, then passes the
 * trimmed text of the search box to SearchResultActivity.doSearch.
 */
package com.norbelia.app.reader;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 *搜索按钮的单击事件监听器
 *
 */
final class SearchResultSearchListener implements View.OnClickListener {
	private EditText searchBox;
	private SearchResultActivity activity;

	public SearchResultSearchListener(SearchResultActivity activity,EditText searchBox) {
		this.activity = activity;
		this.searchBox=searchBox;
	}

	public final void onClick(View v) {
		InputMethodManager manager =(InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);				
		// The view with id main must be a LinearLayout, or this cast throws. Its window token
		// identifies the window whose keyboard is hidden.
		manager.hideSoftInputFromWindow(((LinearLayout)activity.findViewById(R.id.main)).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		String keyword = searchBox.getText().toString().trim();
		activity.doSearch(keyword);
	}
}

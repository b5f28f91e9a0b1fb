/*
 * Entry screen for search. It shows the header and a list of keyword tags and wires every tag and
 * the search button to listeners that share the same EditText. startSearchResult opens
 * SearchResultActivity with the keyword in the "key" extra.
 */
package com.norbelia.app.reader;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SearchActivity extends AActivity {

	private LinearLayout topLayout, bottomLayout;

	// opens the result page for the given keyword
	static void startSearchResult(SearchActivity activity, String key) {
		// SearchResultActivity reads this "key" extra in myCreate and passes it to doSearch. There
		// a null or empty key shows a prompt toast and no search is started.
		Intent intent = new Intent();
		intent.setClass(activity, SearchResultActivity.class);
		intent.putExtra("key", key);
		activity.startActivity(intent);
	}

	@Override
	protected void myCreate(Bundle savedInstanceState) {
		showTabContent(CONSTANT_MENU_SEARCH, false);
		setupViews();
	}

	public void setupViews() {
		topLayout = (LinearLayout) findViewById(R.id.headerLayout);
		bottomLayout = (LinearLayout) findViewById(R.id.searchListLayout);
		// The GONE calls are overridden straight away, so both layouts end up VISIBLE.
		topLayout.setVisibility(View.GONE);
		bottomLayout.setVisibility(View.GONE);
		topLayout.setVisibility(View.VISIBLE);
		bottomLayout.setVisibility(View.VISIBLE);
		EditText editText = (EditText) findViewById(R.id.w);
		// One listener instance is shared by all eleven keyword views, and each of them gets the
		// same EditText.
		TagClickListener tagClickListener = new TagClickListener(this, editText);
		TextView tv2 = (TextView) findViewById(R.id.tv_keyword_2);
		tv2.setOnClickListener(tagClickListener);
		TextView tv5 = (TextView) findViewById(R.id.tv_keyword_5);
		tv5.setOnClickListener(tagClickListener);
		TextView tv1 = (TextView) findViewById(R.id.tv_keyword_1);
		tv1.setOnClickListener(tagClickListener);
		TextView tv4 = (TextView) findViewById(R.id.tv_keyword_4);
		tv4.setOnClickListener(tagClickListener);
		TextView tv3 = (TextView) findViewById(R.id.tv_keyword_3);
		tv3.setOnClickListener(tagClickListener);
		TextView tv7 = (TextView) findViewById(R.id.tv_keyword_7);
		tv7.setOnClickListener(tagClickListener);
		TextView tv8 = (TextView) findViewById(R.id.tv_keyword_8);
		tv8.setOnClickListener(tagClickListener);
		TextView tv10 = (TextView) findViewById(R.id.tv_keyword_10);
		tv10.setOnClickListener(tagClickListener);
		TextView tv9 = (TextView) findViewById(R.id.tv_keyword_9);
		tv9.setOnClickListener(tagClickListener);
		TextView tv6 = (TextView) findViewById(R.id.tv_keyword_6);
		tv6.setOnClickListener(tagClickListener);
		TextView tv11 = (TextView) findViewById(R.id.tv_keyword_11);
		tv11.setOnClickListener(tagClickListener);
		// The search "button" is a TextView. Its listener gets the same EditText as the tags.
		TextView button = (TextView) findViewById(R.id.s);
		button.setOnClickListener(new SearchButtonClickListener(this, editText));
	}

}

/*
 * Shared click handler for the search screen's eleven tv_keyword views. It keeps the screen and
 * its search EditText so that one instance can serve every tag.
 */
package com.norbelia.app.reader;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Fills the search box with the tapped tag's text and passes the same text to
 * SearchActivity.startSearchResult.
 */
final class TagClickListener implements View.OnClickListener {
	
	private SearchActivity activity;
	private EditText searchEditText;
	
	public TagClickListener(SearchActivity activity, EditText searchEditText) {
		this.activity = activity;
		this.searchEditText = searchEditText;
	}



	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_keyword_1:
		case R.id.tv_keyword_2:
		case R.id.tv_keyword_3:
		case R.id.tv_keyword_4:
		case R.id.tv_keyword_5:
		case R.id.tv_keyword_6:
		case R.id.tv_keyword_7:
		case R.id.tv_keyword_8:
		case R.id.tv_keyword_9:
		case R.id.tv_keyword_10:
		case R.id.tv_keyword_11:
			// Only the listed keyword ids reach this cast, so every view handled here must be a
			// TextView; taps from any other view fall to the default branch and do nothing.
			TextView textView = (TextView)v;
			String text = textView.getText().toString();
			searchEditText.setText(text);
			
			SearchActivity.startSearchResult(activity, text);

			break;
		default:
			break;
		}
	}

}

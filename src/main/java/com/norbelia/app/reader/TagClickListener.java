package com.norbelia.app.reader;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Fills the search box with the tapped tag's text and passes the same text to
 * SearchActivity.access$000.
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
		// Only the eleven tag views react; any other view id does nothing.
		switch (v.getId()) {
		case R.id.tag1:
		case R.id.tag2:
		case R.id.tag3:
		case R.id.tag4:
		case R.id.tag5:
		case R.id.tag6:
		case R.id.tag7:
		case R.id.tag8:
		case R.id.tag9:
		case R.id.tag10:
		case R.id.tag11:
			TextView textView = (TextView)v;
			String text = textView.getText().toString();
			searchEditText.setText(text);
			
			SearchActivity.access$000(activity, text);

			break;
		default:
			break;
		}
	}

}

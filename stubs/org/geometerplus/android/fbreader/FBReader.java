/*
 * Stand-in for the FBReader reading engine: a plain Activity that renders no book and only shows
 * which file it was given in the "BookPath" extra, as "BookPath: <path>".
 */
package org.geometerplus.android.fbreader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class FBReader extends Activity {

	public static final String BOOK_PATH = "BookPath";

	private TextView pathView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pathView = new TextView(this);
		setContentView(pathView);
		showBook(getIntent());
	}

	/**
	 * Started again with FLAG_ACTIVITY_CLEAR_TOP while on top: shows the new book.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		showBook(intent);
	}

	private void showBook(Intent intent) {
		pathView.setText("BookPath: " + intent.getStringExtra(BOOK_PATH));
	}
}

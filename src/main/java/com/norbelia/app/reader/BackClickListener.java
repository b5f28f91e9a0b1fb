/*
 * Closes the book detail screen by finishing its activity when the attached view is clicked.
 */
package com.norbelia.app.reader;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	private BookDetailActivity activity;

	BackClickListener(BookDetailActivity a) {
		this.activity = a;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}

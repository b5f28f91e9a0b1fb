package com.norbelia.app.reader;

import android.content.Intent;
import android.view.View;

import com.norbelia.app.reader.bean.Book;
import com.norbelia.app.reader.constants.Constant;
import com.norbelia.app.reader.util.FileUtil;

import org.geometerplus.android.fbreader.FBReader;

/**
 * Opens a book in FBReader. A book with server type 1 is opened from the working copy that FileUtil
 * makes, other books from their own file; the path goes in the "BookPath" extra.
 * FLAG_ACTIVITY_CLEAR_TOP returns to an existing reader in the task instead of stacking another
 * one.
 */
public class ReadClickListener implements View.OnClickListener {
	private AActivity activity;
	private Book book;

	public ReadClickListener(AActivity a, Book b) {
		activity = a;
		book = b;
	}

	@Override
	public void onClick(View v) {
		String path = book.getFullFile();
		if (book.getServerType() == Constant.CONSTANT_SERVER_INNER)
			path = FileUtil.copyFile2Work(book, path);

		activity
				.startActivity(new Intent(activity.getApplicationContext(),
						FBReader.class)
						.setAction(Intent.ACTION_VIEW)
						.putExtra("BookPath", path)
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}
}

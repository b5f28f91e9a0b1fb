/*
 * Sends a tap on a book that is already downloading straight to the download manager, closing the
 * current screen; the stored book is never read.
 */
package com.norbelia.app.reader;

import android.view.View;

import com.norbelia.app.reader.bean.Book;

public class DownloadingClickListener implements View.OnClickListener{

	private AActivity  activity;
	
	private Book book;

	public DownloadingClickListener(AActivity activity,Book book){
		this.activity = activity;
		this.book = book;
	}
	
	@Override
	public void onClick(View v) {

		activity.openActivityAndFinish(MgntDownloadActivity.class, 0);
	}

}

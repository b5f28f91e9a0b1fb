/*
 * Opens a shelf book in FBReader. A book from the inner server is first copied to a work location,
 * and the reader gets delete set to true; any other book opens from its own file. Afterwards the
 * book's timedate is set to now, and the shelf adapter reloads and redraws.
 */
package com.norbelia.app.reader;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norbelia.app.reader.bean.Book;
import com.norbelia.app.reader.constants.Constant;
import com.norbelia.app.reader.util.FileUtil;
import com.norbelia.app.reader.util.LogUtil;

import org.geometerplus.android.fbreader.FBReader;

/**
 * 书架上的书本item点击的监听器
 * 
 * 这个类和搜索结果的类有相似性
 * 
 */
final class ShelfItemClickListener implements AdapterView.OnItemClickListener {
	private ShelfActivity activity;

	ShelfItemClickListener(ShelfActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The book comes from the item view's tag, not from the position, so each shelf item view
		// must carry its Book as its tag.
		Book book = (Book) view.getTag();
		String fullname = "";
		boolean ifdelete = false;
		LogUtil.i("reader", "shelf click: postion=" + position + ",id=" + id + ",view=" + view + ",book=" + book);
		if (book.getServerType() == Constant.CONSTANT_SERVER_INNER) {
			// 需要重新复制一份
			fullname = FileUtil.copyFile2Work(book, book.getFullFile());
			ifdelete = true;
		} else {
			fullname = book.getFullFile();
		}
		activity.startActivity(new Intent(activity.getApplicationContext(), FBReader.class)
				.setAction(Intent.ACTION_VIEW).putExtra("BookPath", fullname).putExtra("delete", ifdelete)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		activity.mDao.updateBook(book.getbId(), "timedate", String.valueOf(System.currentTimeMillis()));
		activity.mAdapter.getBooks();
		activity.mAdapter.notifyDataSetChanged();
	}
}

/*
 * Adds the book shown in BookDetailActivity to favorites. It looks up any stored copy by id and
 * server type, then either inserts a new record or sets the stored one's favoriteStatus to 1.
 */
package com.norbelia.app.reader;

import android.view.View;

import com.norbelia.app.reader.bean.Book;
import com.norbelia.app.reader.util.ToastUtil;

/**
 * 
 * 资源搜索的收藏按钮点击处理器
 *
 */
final class FavoriteButtonClickListener implements View.OnClickListener {
	private BookDetailActivity activity;

	FavoriteButtonClickListener(BookDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Book book = activity.mDao.getBookByIdASever(activity.book.getId(), activity.book.getServerType());
		// 已经收藏,并且状态为已收藏的，不允许收藏，否则添加书本
		if (book != null && book.getFavoriteStatus() == 1) {
			ToastUtil.center(activity.getString(R.string.info_book_has_favorited),activity.getApplicationContext());
		} else {
			// The flag is set on the in-memory book before the insert, so a new record is stored
			// already marked as favorite.
			activity.book.setFavoriteStatus(1);
			// 如果不存在，则插入该书本记录
			if (book == null) {
				activity.mDao.insertBook(activity.book);
			} else {// 如果已经存在该书本的记录，则更新状态
				activity.mDao.updateBook(book.getbId(), "favoriteStatus", String
						.valueOf(1));
			}
			ToastUtil.center(activity.getString(R.string.info_favorite_book_ok),activity.getApplicationContext());
		}
	}
}

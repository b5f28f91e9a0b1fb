package com.norbelia.app.reader;

import android.view.View;
import android.widget.AdapterView;

import com.norbelia.app.reader.bean.Book;
import com.norbelia.app.reader.constants.Constant;
import com.norbelia.app.reader.util.LogUtil;

/**
 * 
 * 搜索结果列表的item点击处理器
 *
 */
final class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
	private SearchResultActivity activity;

	
	SearchResultItemClickListener(SearchResultActivity activity) {
		this.activity=activity;
	}


	public final void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		// Items come from searchAdapter. A stored record, if found, replaces the list book but
		// keeps the list's download count, which is also saved. openBookDetail receives the search tab.
		Book b = (Book) activity.searchAdapter.getItem(position);
		Book book = activity.mDao.getBookByIdASever(b.getId(), b.getServerType());
		if (book != null){
			activity.mDao.updateBook(book.getbId(), "downloadCount", "" + b.getDownloadCount());
			book.setDownloadCount(b.getDownloadCount());
			b = book;
		}
		activity.openBookDetail(Constant.CONSTANT_MENU_SEARCH, b);
		LogUtil.i("reader", "click search result, need goto book detail page, position="+position);
	}
}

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
final class CategoryResultItemClickListener implements AdapterView.OnItemClickListener {
	private CategoryResultActivity activity;

	
	CategoryResultItemClickListener(CategoryResultActivity activity) {
		this.activity=activity;
	}


	public final void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		// If the clicked book already has a stored record, that record is opened instead. It
		// carries the list's download count, which is also written to the database. openBookDetail
		// receives the category tab.
		Book b = (Book) activity.adapter.getItem(position);
		Book book = activity.mDao.getBookByIdASever(b.getId(), b.getServerType());
		if (book != null){
			activity.mDao.updateBook(book.getbId(), "downloadCount", "" + b.getDownloadCount());
			book.setDownloadCount(b.getDownloadCount());
			b = book;
		}
		activity.openBookDetail(Constant.CONSTANT_MENU_CATEGORY, b);
		LogUtil.i("reader", "click search result, need goto book detail page, position="+position);
	}
}

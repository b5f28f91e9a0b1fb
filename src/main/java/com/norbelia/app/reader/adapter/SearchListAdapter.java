/*
 * Backs a paged list of search results. The constructor loads the first page. loadMore starts
 * SearchLoadMoreThread, which runs loadMoreData off the UI thread and then notifies the activity;
 * hasMore tells callers whether another page is worth asking for. fetchBooks turns one page of ids
 * into Book objects through the activity's two id maps, which serve as a cache shared across
 * calls. When a CONSTANT_SEARCH_TYPE_SEARCH kind runs short on CONSTANT_SERVER_INNER, the adapter
 * moves to CONSTANT_SERVER_SHUPENG and stays there.
 */
package com.norbelia.app.reader.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbelia.app.reader.AActivity;
import com.norbelia.app.reader.R;
import com.norbelia.app.reader.bean.Book;
import com.norbelia.app.reader.constants.Constant;
import com.norbelia.app.reader.util.ImageLoader;
import com.norbelia.app.reader.util.LogUtil;
import com.norbelia.app.reader.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchListAdapter extends BaseAdapter {
    AActivity activity;
    public boolean hasMore;
    private String kind, query, shupengCategory;
    private List books;
    /**
     * page and pageSize describe the current source. Both are reset when the search moves to
     * source 2, and pageSize then holds the gap left by source 1.
     */
    private int bookCount = 0, page = 1, pageSize = 10, source;

    public SearchListAdapter(AActivity activity, int source, String kind, String query, String shupengCategory) {
	this.activity = activity;
	bookCount = 0;
	page = 1;
	pageSize = 10;
	this.source = source;
	this.kind = kind;
	this.query = query;
	this.shupengCategory = shupengCategory;

	// fetchBooks always returns a list, possibly empty, so books is non-null after construction
	// and an empty first page counts as short.
	books = fetchBooks(this.source, this.kind, this.query, page, pageSize);
	bookCount = books.size();
	// a short first search page is filled up from the Shupeng source
	if ((Constant.CONSTANT_SEARCH_TYPE_SEARCH.equals(kind)) && (this.source == Constant.CONSTANT_SERVER_INNER) && (bookCount < pageSize)) {
	    this.source = Constant.CONSTANT_SERVER_SHUPENG;
	    page = 1;
	    // Example: inner returns 4 books, so source 2 is asked for page 1 with a size of 6. If it
	    // returns 6, bookCount becomes 6 and hasMore is true; if it returns 3, hasMore is false.
	    pageSize = (10 - bookCount);
	    List extraBooks = fetchBooks(this.source, this.kind, this.query, page, pageSize);
	    if (extraBooks != null)
		books.addAll(extraBooks);

	    // pageSize stays the gap, so the next page of source 2 starts where this one ended.
	    // hasMore then compares what source 2 gave against the gap, which is the same as
	    // comparing the combined count against a full page.
	    bookCount = books.size() - bookCount;
	}
	// hasMore is true only when at least a full page of pageSize arrived. A short page ends paging.
	if (bookCount < pageSize)
	    hasMore = false;
	else
	    hasMore = true;
    }

    /**
     * Gets the page of ids for the source, fetches in one batch only the ids absent from that
     * source's activity map, and stores them there. It then reads every id back from the map.
     * Result order follows the ids, and an id still absent is skipped, so fewer books than ids can
     * come back. Null or empty ids, or a sourceType matching neither constant, give an empty list.
     */
    private List fetchBooks(int sourceType, String searchKind, String searchQuery, int pageNo, int count) {
	List result = new ArrayList<Book>();
	ArrayList ids = null;
	if (sourceType == Constant.CONSTANT_SERVER_INNER)
	    ids = NetworkUtil.getIds(searchKind, searchQuery, pageNo, count);
	else if (sourceType == Constant.CONSTANT_SERVER_SHUPENG)
	    ids = NetworkUtil.getShupengIds(searchKind, searchQuery, shupengCategory, pageNo, count);
	ArrayList missingIds = new ArrayList();
	if ((ids != null) && (ids.size() > 0)) {
	    for (int i = 0; i < ids.size(); i++) {
		Book cachedBook;
		if (sourceType == Constant.CONSTANT_SERVER_INNER)
		    cachedBook = (Book) activity.mHashMap.get(ids.get(i));
		else
		    cachedBook = (Book) activity.mHashMapShupeng.get(ids.get(i));
		if (cachedBook == null)
		    missingIds.add(ids.get(i));
	    }
	    if (missingIds.size() > 0) {
		List fetchedBooks;
		if (sourceType == Constant.CONSTANT_SERVER_INNER)
		    fetchedBooks = NetworkUtil.getBooks(missingIds);
		else
		    fetchedBooks = NetworkUtil.getBooksShupeng(missingIds);
		if ((fetchedBooks != null) && (fetchedBooks.size() > 0)) {
		    for (int j = 0; j < fetchedBooks.size(); j++) {
			Book fetchedBook = (Book) fetchedBooks.get(j);
			// Each source has its own cache, which the loop below reads.
			if (sourceType == Constant.CONSTANT_SERVER_INNER)
			    activity.mHashMap.put(fetchedBook.getId(), fetchedBook);
			else
			    activity.mHashMapShupeng.put(fetchedBook.getId(), fetchedBook);
		    }
		}
	    }
	    // Reading from the map rather than from fetchedBooks keeps the id order and includes books
	    // cached on earlier calls; a repeated id appears once per occurrence.
	    for (int k = 0; k < ids.size(); k++) {
		Book book;
		if (sourceType == Constant.CONSTANT_SERVER_INNER)
		    book = (Book) activity.mHashMap.get(ids.get(k));
		else
		    book = (Book) activity.mHashMapShupeng.get(ids.get(k));
		if (book != null)
		    result.add(book);
	    }
	}

	return result;
    }

    public void clear() {
	if (books != null)
	    for (int i = 0; i < books.size(); i++) {
		books.get(i);
	    }
    }

    public int getCount() {
	if (books == null)
	    return 0;
	return books.size();
    }

    public Object getItem(int position) {
	return books.get(position);
    }

    public long getItemId(int position) {
	return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
	SearchViewHolder holder;
	// A new row gets a SearchViewHolder as its tag and a recycled row reuses it, so the five view
	// lookups run once per row.
	if (convertView == null) {
	    convertView = LayoutInflater.from(this.activity).inflate(R.layout.special_itemview, null);
	    holder = new SearchViewHolder(this);
	    holder.coverView = ((ImageView) convertView.findViewById(R.id.bookImage));
	    holder.titleView = ((TextView) convertView.findViewById(R.id.bookTitle));
	    holder.authorView = ((TextView) convertView.findViewById(R.id.bookAuthor));
	    holder.sizeView = ((TextView) convertView.findViewById(R.id.bookSize));
	    holder.downloadCountView = ((TextView) convertView.findViewById(R.id.bookDownloadCount));
	    convertView.setTag(holder);
	} else
	    holder = (SearchViewHolder) convertView.getTag();
	Book book = (Book) books.get(position);
	LogUtil.i("reader", "search list, postion=" + position + " book0=" + book);

	ImageView coverView = holder.coverView;
	// The tag lets a late cover for the row's earlier book be told apart.
	coverView.setTag(book);
	// A null result shows the bundled defaultcover. The callback holds coverView, whose tag names
	// the book this row now shows.
	Bitmap bitmap = ImageLoader.loadImage(book, new SearchImageLoaderCallback(coverView));
	if (bitmap == null)
	    bitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.defaultcover);
	coverView.setImageBitmap(bitmap);

	holder.titleView.setText(book.getName());
	// An author of exactly one space is shown with the label followed by "unknown"; any other
	// value is appended after the label.
	if (book.getAuthor().equals(" "))
	    holder.authorView.setText(" 作者:未知");
	else
	    holder.authorView.setText(" 作者:" + book.getAuthor());

	holder.sizeView.setText(book.getSize());
	LogUtil.i("reader", "search list book=" + book.getName() + ",points=" + book.getPoints());
	// Only CONSTANT_SERVER_INNER books show a download count. Other books hide the view, so a
	// recycled row never shows an old count.
	if (book.getServerType() == Constant.CONSTANT_SERVER_INNER) {
	    holder.downloadCountView.setText("下载:" + book.getDownloadCount());
	    holder.downloadCountView.setVisibility(View.VISIBLE);
	} else
	    holder.downloadCountView.setVisibility(View.GONE);

	// The bId goes under its own key, so the holder stays in the default tag.
	convertView.setTag(R.id.bookId, Integer.valueOf(book.getbId()));
	return convertView;
    }

    /**
     * Returns at once; the page load and the activity's runAfterLoadMore happen later, on the new
     * thread and then on the UI thread.
     */
    public void loadMore() {
	new SearchLoadMoreThread(this).start();
    }

    /**
     * Advances one page and replaces books with that page alone, on the UI thread, where the list
     * reads it. The source 2 top-up follows the same rules as the constructor.
     */
    public void loadMoreData() {
	// Runs on the worker thread. Example: after a full first page from inner, this asks inner for
	// page 2 of 10. After the switch to source 2, it asks source 2 for pages 2, 3 and so on, using
	// the gap as the page size.
	this.page = (1 + this.page);
	final List pageBooks = fetchBooks(this.source, this.kind, this.query, this.page, this.pageSize);
	this.bookCount = pageBooks.size();
	if ((Constant.CONSTANT_SEARCH_TYPE_SEARCH.equals(this.kind)) && (this.source == Constant.CONSTANT_SERVER_INNER) && (this.bookCount < this.pageSize)) {
	    this.source = Constant.CONSTANT_SERVER_SHUPENG;
	    this.page = 1;
	    this.pageSize = (10 - this.bookCount);
	    List extraBooks = fetchBooks(this.source, this.kind, this.query, this.page, this.pageSize);
	    if (extraBooks != null)
		pageBooks.addAll(extraBooks);

	    this.bookCount = pageBooks.size() - this.bookCount;
	}
	// This swap is posted before SearchLoadMoreThread posts its callback, and the UI thread runs
	// posted work in order, so books has been replaced by the time runAfterLoadMore runs.
	this.activity.runOnUiThread(new Runnable() {
	    public void run() {
		books = pageBooks;
	    }
	});
	if (this.bookCount < this.pageSize) {
	    this.hasMore = false;
	} else
	    this.hasMore = true;
    }
}

/*
 * Shows the books the Dao returns as favorites, one row per book with cover, name, author,
 * download count, and an action button. The button's image and listener depend on the book's
 * download status. The list is fetched once in the constructor, and remove and removeAll clear
 * favoriteStatus in the Dao before dropping books from the list. Rows are recycled through
 * FavoritesViewHolder.
 */
package com.norbelia.app.reader.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbelia.app.reader.AActivity;
import com.norbelia.app.reader.DownloadClickListener;
import com.norbelia.app.reader.DownloadingClickListener;
import com.norbelia.app.reader.MgntFavoriteActivity;
import com.norbelia.app.reader.R;
import com.norbelia.app.reader.ReadClickListener;
import com.norbelia.app.reader.bean.Book;
import com.norbelia.app.reader.dao.Dao;
import com.norbelia.app.reader.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FavoritesListAdapter extends BaseAdapter {
	private AActivity activity;
	private boolean more;
	private Dao dao;
	private List favoriteBooks = new ArrayList();


	public FavoritesListAdapter(MgntFavoriteActivity activity, Dao dao) {
		this.activity = activity;
		this.dao = dao;
		// The list is loaded only here; getCount treats a null result as empty, while getItem and
		// getView need a list.
		this.favoriteBooks = dao.getFavoriteBooks();
	}


	public boolean hasMore() {
		return more;
	}


	public void clear() {
	}


	public void refresh() {
	}


	public int getCount() {
		return this.favoriteBooks != null ? this.favoriteBooks.size() : 0;
	}


	public List getEbookList() {
		return this.favoriteBooks;
	}


	public Object getItem(int position) {
		return this.favoriteBooks.get(position);
	}


	public long getItemId(int position) {
		return position;
	}


	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView; 
		FavoritesViewHolder cacheView = null; 
		// Only a new row is inflated and has its child views looked up; a recycled row brings its
		// holder from the view tag.
		if (row == null) { 
			row = LayoutInflater.from(this.activity).inflate(R.layout.favorite_item, null); 
			cacheView = new FavoritesViewHolder(this); 
			cacheView.cover = (ImageView) row.findViewById(R.id.cover); 
			cacheView.name = (TextView) row.findViewById(R.id.description); 
			cacheView.author = (TextView)row.findViewById(R.id.open_book_table_row_title_text_view); 
			cacheView.downloadCount = (TextView)row.findViewById(R.id.open_book_table_row_tertiary_text_view); 
			cacheView.actionButton = (Button)row.findViewById(R.id.open_book_table_row_action_button);
			row.setTag(cacheView); 
		} else { 
			cacheView = (FavoritesViewHolder) row.getTag(); 
		}

		Book book = (Book) favoriteBooks.get(position);

		ImageView cover = cacheView.cover;
		// A cover returned at once is shown; otherwise the default icon stays until the callback
		// sets the cover, provided the view's tag is unchanged.
		Bitmap bitmap = ImageLoader.loadImage(book,
				new SearchImageLoaderCallback(cover));
		if (bitmap != null) {
			cover.setImageBitmap(bitmap);
		} else {
			cover.setImageResource(R.drawable.icon_default);
		}

		cacheView.name.setText(book.getName());
		// An author that is exactly one space is shown with the unknown-author label instead of a
		// name.
		if (book.getAuthor().equals(" ")) {
			cacheView.author.setText(" 作者:未知");
		} else {
			cacheView.author.setText(" 作者:" + book.getAuthor());
		}
		cacheView.downloadCount.setText("下载:" + book.getDownloadCount());
		// Status 1 wires ReadClickListener, 0 wires DownloadClickListener, and -1 wires
		// DownloadingClickListener with the download image. Any other value leaves the button as
		// the recycled row had it.
		if (book.getDownloadStatus() == 1) {
			cacheView.actionButton.setBackgroundResource(R.drawable.btn_read);
			cacheView.actionButton.setOnClickListener(new ReadClickListener(activity, book));
		} else if (book.getDownloadStatus() == 0) {
			cacheView.actionButton.setBackgroundResource(R.drawable.btn_download);
			cacheView.actionButton.setOnClickListener(new DownloadClickListener(activity, book));
		} else if (book.getDownloadStatus() == -1) {
			cacheView.actionButton.setBackgroundResource(R.drawable.btn_download);
			cacheView.actionButton.setOnClickListener(new DownloadingClickListener(activity, book));
		}

		// Keyed tag that carries this row's book id.
		row.setTag(R.id.grid_height, book.getbId());
		return row;
	}


	/**
	 * Sets favoriteStatus to 0 in the Dao, then drops the book from the list. The view only
	 * updates once notifyDataSetChanged is called.
	 */
	public void remove(int position) {
		int id = ((Book) favoriteBooks.get(position)).getbId();
		this.dao.updateBook(id, "favoriteStatus", String.valueOf(0));

		favoriteBooks.remove(position);
	}
	
	/**
	 * Sets favoriteStatus to 0 for each book, then empties the list.
	 */
	public void removeAll() {
		
		for(int i=0;i<favoriteBooks.size();i++) {
			Book b = ((Book) favoriteBooks.get(i));
			this.dao.updateBook(b.getbId(), "favoriteStatus", String.valueOf(0));		
		}
		
		favoriteBooks.clear();
	}
}

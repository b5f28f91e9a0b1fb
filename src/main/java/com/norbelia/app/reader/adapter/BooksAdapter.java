/*
 * Backs the bookshelf grid with downloaded books from the Dao, decoding one cover bitmap per book
 * at a cell size computed from the screen. getBooks fills the books and bitmaps lists, getView
 * builds each cell with a darkened pressed state, and remove and removeAll reset a book's download
 * status and delete its file. A position indexes both lists together, so each removal drops the
 * same index from both.
 */
package com.norbelia.app.reader.adapter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbelia.app.reader.R;
import com.norbelia.app.reader.ShelfActivity;
import com.norbelia.app.reader.bean.Book;
import com.norbelia.app.reader.dao.Dao;
import com.norbelia.app.reader.util.BitmapUtil;
import com.norbelia.app.reader.util.GalScreenUtil;
import com.norbelia.app.reader.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BooksAdapter extends BaseAdapter {
	private ShelfActivity activity;
	private List books;
	private Dao dao;
	
	private int smallWidth = 70;
	private int smallHeight = 100;
	private int largeWidth = 100;
	private int largeHeight = 150;

	private int gridWidth = 0;
	private int gridHeight = 0;
	
	/**
	 * Holds the cover bitmaps decoded in getBooks, each at the same index as its book in books;
	 * getCount is taken from this list.
	 */
	private ArrayList bitmaps;
	
	public BooksAdapter(ShelfActivity activity, Dao dao) {
		this.dao = dao;
		this.bitmaps = new ArrayList();
		
		gridWidth = 0;
		gridHeight = 0;
		
		this.activity = activity;
		int screenWidth = GalScreenUtil.getScreenWidth(activity);
		int screenHeight = GalScreenUtil.getScreenHeight(activity);

		// A 320-wide screen uses 70x100 and a 480-wide screen uses 100x150; any other screen
		// scales 100x150 by width/480 and height/854. For example, 720x1280 gives 100*720/480 =
		// 150 and 150*1280/854 = 224 after integer division.
		if(screenWidth == 320){//这里使用的是小比例
			gridWidth = smallWidth;
			gridHeight = smallHeight;
		} else if (screenWidth == 480) {
			gridWidth = largeWidth;
			gridHeight = largeHeight;
		} else {
			gridWidth = largeWidth * screenWidth / 480;
			gridHeight = largeHeight * screenHeight / 854;
		}
		LogUtil.i("reader", "gridWidth=" + gridWidth + ",gridHeight="
				+ gridHeight);
		
		// Books are loaded and their covers decoded at construction, so the adapter is populated
		// before the grid first asks for a count.
		getBooks();
	}
	
	/**
	 * Deletes the file only if it exists; any exception is swallowed, so a failed delete goes
	 * unreported.
	 */
	private static void deleteFile(String file) {
		try {
		    File f = new File(file);  
		    if (f.exists()) {  
		    	f.delete();  
		    }  
		} catch (Exception e) {
		}
	}

	/**
	 * Reloads from the Dao: both lists are cleared, then each non-null book gets its cover decoded
	 * at the cell size. When decoding yields null, the bundled default icon is used instead.
	 */
	public void getBooks() {
		if (books != null) {
			books.clear();
		}
		if (bitmaps != null) {
			bitmaps.clear();
		}
		books = dao.getDownloadBooks();

		if (books != null) {
			for (int i = 0; i < books.size(); i++) {
				Book book = (Book) books.get(i);
				if (book != null) {
					Bitmap bitmap = BitmapUtil.getBitmap(book.getFullIcon(),
							gridWidth, gridWidth, gridHeight);
					if (bitmap == null) {
						bitmap = BitmapUtil.getBitmap(activity.getResources(),
								R.drawable.icon_default, gridWidth, gridWidth,
								gridHeight);
					}
					bitmaps.add(bitmap);
				}
			}

			System.gc();
		}
	}
	
	@Override
	public int getCount() {
		// The count follows the bitmaps list, not books.
		return this.bitmaps.size();
	}

	@Override
	public Object getItem(int position) {
		return this.books.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RelativeLayout v = null;

		// A new cell is inflated on every call; convertView is not reused.
		if (position < this.bitmaps.size()) {
			v = (RelativeLayout) LayoutInflater.from(activity).inflate(
					R.layout.shelf_row, null);
			
			ImageView cover = (ImageView) v.findViewById(R.id.book_image);
			cover.setScaleType(ImageView.ScaleType.FIT_XY);
			cover.setBackgroundResource(R.drawable.bb_cover_bg);

			// The pressed image is a mutable ARGB_4444 copy of the cover with 0x70000000, a
			// semi-transparent black, painted over its whole area.
			StateListDrawable bg = new StateListDrawable();

			Bitmap bitmap = (Bitmap) bitmaps.get(position);

			Paint paint = new Paint();

			Drawable normal = new BitmapDrawable(bitmap);

			Bitmap mBitmap = bitmap.copy(Bitmap.Config.ARGB_4444, true);

			if (mBitmap == null) {
				LogUtil.i("reader", "mBitmap is null");
			}
			Canvas mCanvas = new Canvas(mBitmap);
			paint.setColor(0x70000000);

			mCanvas.drawRect(0, 0, mBitmap.getWidth(), mBitmap.getHeight(),
					paint);
			Drawable pressed = new BitmapDrawable(mBitmap);

			// States are matched in the order they were added, and the empty state set matches any
			// state, so the pressed entry must be added before the default one.
			bg.addState(new int[] { android.R.attr.state_pressed }, pressed);
			bg.addState(new int[] {}, normal);
			cover.setImageDrawable(bg);

			Book book = (Book) books.get(position);

			LogUtil.i("reader", "position=" + position + ",book=" + book);
			// The cell's tag carries its Book so that the book can be read back from the view.
			v.setTag(book);

			TextView tv = (TextView) v.findViewById(R.id.book_title);
			tv.setText(book.getName());
			
			cover.setOnFocusChangeListener(new BooksFocusLogger(this, this));

		}
		
		return v;
	}
	
	/**
	 * Marks the book as not downloaded (downloadStatus 0) in the Dao, drops it from both lists at
	 * the same index, then deletes its file. The grid only redraws once notifyDataSetChanged is
	 * called.
	 */
	public void remove(int position) {
		Book book = (Book) books.get(position);
		int bid = book.getbId();
		
		LogUtil.i("reader", "remove book for id=" + bid);

		dao.updateBook(bid, "downloadStatus", String.valueOf(0));
		books.remove(position);
		this.bitmaps.remove(position);
		
		deleteFile(book.getFullFile());
	}
	
	/**
	 * Resets each book's downloadStatus to 0 and deletes its file, then clears both lists.
	 */
	public void removeAll() {
		if (books != null) {
			for(int i=0; i<books.size(); i++) {
				Book book = (Book) books.get(i);
				int bid = book.getbId();
				dao.updateBook(bid, "downloadStatus", String.valueOf(0));
				deleteFile(book.getFullFile());
			}
			
			books.clear();
		}
		
		if (bitmaps != null) {
			bitmaps.clear();
		}
	}
}

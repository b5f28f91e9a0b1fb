/*
 * Shows the user's bookshelf. A BooksAdapter over mDao fills the ShelfView, and item taps go to
 * ShelfItemClickListener. A long press builds a context menu through ShelfContextMenuListener, and
 * onContextItemSelected then acts on the pressed item's adapter position: open its detail page,
 * remove it, or remove all.
 */
package com.norbelia.app.reader;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AdapterView;

import com.norbelia.app.reader.adapter.BooksAdapter;
import com.norbelia.app.reader.bean.Book;
import com.norbelia.app.reader.util.LogUtil;
import com.norbelia.app.reader.view.ShelfView;

public class ShelfActivity extends AActivity {
	private ShelfView shelfView;
	public BooksAdapter mAdapter;

	@Override
	public void myCreate(Bundle savedInstanceState) {
		showTabContent(1, false);
		shelfView = (ShelfView) findViewById(R.id.bookShelfView);
		shelfView.setTextFilterEnabled(true);
		mAdapter = new BooksAdapter(ShelfActivity.this, mDao);
		shelfView.setAdapter(mAdapter);
		shelfView.setOnItemClickListener(new ShelfItemClickListener(this));
		// registerForContextMenu makes the activity the view's menu-creation listener. The next
		// call replaces it with ShelfContextMenuListener, so the two calls must stay in this
		// order.
		registerForContextMenu(shelfView);
		shelfView
				.setOnCreateContextMenuListener(new ShelfContextMenuListener(
						this));

	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// info.position is the adapter position of the item that was long-pressed.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		boolean flag = false;
		switch (item.getItemId()) {
		case R.id.shelf_menu_book_detail:
			Book book = (Book)mAdapter.getItem(info.position);
			LogUtil.i("reader", "click shelf result, need goto book detail page, position="+info.position);
			openBookDetail(CONSTANT_MENU_SHELF, book);
			flag =  true;
			break;
		case R.id.shelf_menu_book_remove:
			mAdapter.remove(info.position);
			// notifyDataSetChanged redraws the shelf after the adapter has changed.
			mAdapter.notifyDataSetChanged();
			flag =  true;
			break;
		case R.id.shelf_menu_book_remove_all:
			mAdapter.removeAll();
			mAdapter.notifyDataSetChanged();
			flag =  true;
			break;
		}
		// Stays false for any other menu id, so the item is left to other handlers.
		return flag;
	}

	@Override
	public void onContextMenuClosed(Menu menu) {
		super.onContextMenuClosed(menu);
	}

}

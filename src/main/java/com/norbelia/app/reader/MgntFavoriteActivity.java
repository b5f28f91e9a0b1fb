/*
 * Favourites screen. loadContent creates the handler, adds the favourite layout, shows the loading
 * view and starts a FavoritesLoadTask thread. setListeners binds the adapter once it exists and
 * registers the context menu. That menu offers detail, remove and remove-all actions, which
 * onContextItemSelected carries out on the list.
 */
package com.norbelia.app.reader;

import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norbelia.app.reader.adapter.FavoritesListAdapter;
import com.norbelia.app.reader.bean.Book;
import com.norbelia.app.reader.util.LogUtil;

public class MgntFavoriteActivity extends MgntActivity {
	
	LinearLayout headerLayout, loadingLayout, listLayout;
	private ListView listView;
	BaseAdapter adapter;
	
	Handler handler;

	@Override
	protected final void loadContent() {
		// Created before the loader thread starts, so it already exists for the task started
		// below.
		handler = new MgntFavoriteHandler(this);
		
		addMenuView(CONSTANT_MGNT_FAVORITE);
		setupViews();
		loadingLayout.setVisibility(View.VISIBLE);

		new Thread(new FavoritesLoadTask(this)).start();
	}

	public void setupViews() {
		headerLayout = (LinearLayout) findViewById(R.id.mgnt_header_layout);
		loadingLayout = (LinearLayout) findViewById(R.id.state_loading);
		listLayout = (LinearLayout) findViewById(R.id.content_layout);
        listView = (ListView) findViewById(R.id.category_list);

        selectMenu(CONSTANT_MGNT_FAVORITE);
	}

	public void setListeners() {
		listView.setAdapter(adapter);

        listView.setOnCreateContextMenuListener(new FavoriteContextMenuListener(this));
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
	    AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
	    switch (item.getItemId()) {
	        
	        case R.id.favorite_menu_book_detail:{
	        	// Adapter items here are Book objects themselves.
	        	Book book = (Book)adapter.getItem(menuInfo.position);
	        	
	        	LogUtil.i("reader", "click favorite result, need goto book detail page, position="+menuInfo.position);
				openBookDetail(CONSTANT_MENU_MGNT, book);
	            return true;
	        }
	        case R.id.favorite_menu_book_remove:
	        	((FavoritesListAdapter)adapter).remove(menuInfo.position);
	        	adapter.notifyDataSetChanged();
	            return true;
	        case R.id.favorite_menu_book_remove_all:
	        	((FavoritesListAdapter)adapter).removeAll();
	        	adapter.notifyDataSetChanged();
	            return true;
	    }
	    return false;
	}
	
}

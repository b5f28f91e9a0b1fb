/*
 * Download manager screen. loadContent adds the download layout and shows the loading view. It
 * then fills the adapter on a background DownloadAdapterLoader thread and schedules
 * DownloadRefreshTask on the handler one second later. onDestroy removes that callback so it does
 * not run after the screen is gone. The context menu acts on DownloadJob items: it opens the
 * book's detail, or removes one entry or all of them.
 */
package com.norbelia.app.reader;

import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norbelia.app.reader.adapter.DownloadListAdapter;
import com.norbelia.app.reader.bean.Book;
import com.norbelia.app.reader.util.DownloadJob;
import com.norbelia.app.reader.util.LogUtil;

public class MgntDownloadActivity extends MgntActivity {
	
	LinearLayout headerLayout, loadingLayout, listLayout;
	ListView listView;
	BaseAdapter adapter;
	
	Handler handler = new MgntDownloadHandler(this);

	private Runnable refreshRunnable = new DownloadRefreshTask(this);
	
	@Override
	protected final void loadContent() {
		// refreshRunnable is posted to the handler assigned here, and onDestroy removes it from
		// this same handler.
		handler = new MgntDownloadHandler(this);
		
		addMenuView(CONSTANT_MGNT_DOWNLOAD);
		setupViews();
		loadingLayout.setVisibility(View.VISIBLE);

		new Thread(new DownloadAdapterLoader(this)).start();
		
		// Runs 1000 ms after loading starts, on the handler's thread.
		handler.postDelayed(refreshRunnable, 1000);
	}
	
	@Override
	protected void onDestroy() {
		if(refreshRunnable != null && handler != null){
			handler.removeCallbacks(refreshRunnable);
		}
		super.onDestroy();
	}

	public void setupViews() {
		headerLayout = (LinearLayout) findViewById(R.id.mgnt_header_layout);
		loadingLayout = (LinearLayout) findViewById(R.id.state_loading);
		listLayout = (LinearLayout) findViewById(R.id.content_layout);
        listView = (ListView) findViewById(R.id.category_list);
        
        selectMenu(CONSTANT_MGNT_DOWNLOAD);
	}

	/**
	 * adapter must already be set. The context menu listener supplies the menu whose items
	 * onContextItemSelected handles.
	 */
	public void setListeners() {
		listView.setAdapter(adapter);

        listView.setOnCreateContextMenuListener(new DownloadContextMenuListener(this));
        
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
	    AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
	    switch (item.getItemId()) {
	        case R.id.download_menu_book_detail:{
	        	// Items are DownloadJob wrappers, so the book comes from the job, unlike in the
	        	// favourites list.
	        	Book book = ((DownloadJob)adapter.getItem(menuInfo.position)).getBook();
	        	
	        	LogUtil.i("reader", "click download result, need goto book detail page, position="+menuInfo.position);
				openBookDetail(CONSTANT_MENU_MGNT, book);
	            return true;
	        }
	        case R.id.download_menu_book_remove:
	        	((DownloadListAdapter)adapter).remove(menuInfo.position);
	        	adapter.notifyDataSetChanged();
	            return true;
	        case R.id.download_menu_book_remove_all:
	        	((DownloadListAdapter)adapter).removeAll();
	        	adapter.notifyDataSetChanged();
	            return true;
	    }
	    return false;
	}
	
}

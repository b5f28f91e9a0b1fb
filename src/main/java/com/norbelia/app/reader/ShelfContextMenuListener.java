package com.norbelia.app.reader;

import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.View;

/**
 *书架的上下文菜单监听器
 *
 */
final class ShelfContextMenuListener implements View.OnCreateContextMenuListener {
	private ShelfActivity activity;
	
	ShelfContextMenuListener(ShelfActivity activity){
		this.activity=activity;
	}
	

	/**
	 * Every long press on the shelf gets the same shelf menu, whichever item was pressed.
	 */
	public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		MenuInflater i = activity.getMenuInflater();
        i.inflate(R.menu.shelf, menu);
	}
}

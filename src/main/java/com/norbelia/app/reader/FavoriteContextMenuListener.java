package com.norbelia.app.reader;

import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.View;

/**
 * 已收藏页面的上下文菜单监听器
 *
 */
final class FavoriteContextMenuListener implements View.OnCreateContextMenuListener {
	
	private MgntFavoriteActivity activity;
	
	FavoriteContextMenuListener(MgntFavoriteActivity activity){
		this.activity=activity;
	}

	/**
	 * Every long press in the favorites list gets the same menu from favorite, whichever
	 * item was pressed.
	 */
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		MenuInflater i = activity.getMenuInflater();
		i.inflate(R.menu.favorite, menu);
	}
	
	
}

package com.norbelia.app.reader;

import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.View;

/**
 * 已下载页面的上下文菜单监听器
 *
 */
final class DownloadContextMenuListener implements View.OnCreateContextMenuListener {
   private MgntDownloadActivity activity;
   DownloadContextMenuListener(MgntDownloadActivity activity){
	   this.activity=activity;
   }
	/**
	 * Every long press in the download list gets the same download menu, whichever item
	 * was pressed.
	 */
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		MenuInflater i = activity.getMenuInflater();
        i.inflate(R.menu.download, menu);
       
	}
}

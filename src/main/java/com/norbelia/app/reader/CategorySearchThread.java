/*
 * Runs a category search by building the search result adapter, then reports the outcome to
 * CategoryResultActivity's handler. The adapter is stored on the activity before the message is
 * sent, so the handler's what 1 branch can rely on it. A non-empty adapter sends 1; an empty one,
 * or any exception, sends 0.
 */
package com.norbelia.app.reader;

import android.os.Message;

import com.norbelia.app.reader.adapter.SearchListAdapter;
import com.norbelia.app.reader.constants.Constant;
import com.norbelia.app.reader.util.LogUtil;

final class CategorySearchThread implements Runnable{
	private CategoryResultActivity activity;
	private int searchType = Constant.CONSTANT_SERVER_INNER;  //默认为本地搜索
	private String category = "";// 排行,搜索，来源范围(local,all)
	private String keyword = "";// 搜索关键字
	private String filter = "";


	public CategorySearchThread(CategoryResultActivity activity,int searchType,String category, String keyword, String filter) {
		this.activity=activity;
		this.searchType = searchType;
		this.category = category;
		this.keyword = keyword;
		this.filter = filter;
	}

	public void run() {
		LogUtil.i("reader", "begin to start thread SearchDownloadThread, keyworkd=" + keyword);
		try {
			SearchListAdapter adapter=new SearchListAdapter(activity, searchType, category, keyword, filter);
			activity.adapter=adapter;
			Message msg=null;
			if (adapter.getCount() > 0){
				msg=activity.handler.obtainMessage(1);
			}else {
				msg=activity.handler.obtainMessage(0);
			}
			activity.handler.sendMessage(msg);
		}catch(Exception e) {
			e.printStackTrace();
			Message msg=activity.handler.obtainMessage(0);
			activity.handler.sendMessage(msg);
		}
	}
}

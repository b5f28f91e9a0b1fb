/*
 * Runs a rank or search query for RankActivity and stores the resulting adapter on the activity.
 * It then reports to the activity's handler: what 1 when the adapter has items, what 0 when it is
 * empty or when anything throws.
 */
package com.norbelia.app.reader;

import android.os.Message;

import com.norbelia.app.reader.adapter.SearchListAdapter;
import com.norbelia.app.reader.constants.Constant;
import com.norbelia.app.reader.util.LogUtil;

final class RankSearchThread implements Runnable{
	private RankActivity activity;
	private String scope = "";// 排行,搜索，来源范围(local,all)
	private String keyword = "";// 搜索关键字


	public RankSearchThread(RankActivity activity,String scope, String keyword) {
		this.activity=activity;
		this.scope = scope;
		this.keyword = keyword;
	}

	public void run() {
		LogUtil.i("reader", "begin to start thread SearchDownloadThread, keyworkd=" + keyword);
		try {
			int searchType = Constant.CONSTANT_SERVER_INNER;
			// Only a scope equal to CONSTANT_SEARCH_TYPE_ALL, ignoring case, switches to the
			// all-server search. Any other scope, including null or empty, stays on the inner
			// server.
			if (Constant.CONSTANT_SEARCH_TYPE_ALL.equalsIgnoreCase(scope)){
				searchType = Constant.CONSTANT_SERVER_SHUPENG;  //ALL服务器搜索
			}
			SearchListAdapter adapter=new SearchListAdapter(activity, searchType, scope, keyword, "");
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

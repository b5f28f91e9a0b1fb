/*
 * Builds the favorites adapter on whatever thread runs this task, then reports through the
 * activity's handler. It sends message 2 when there are no favorites and message 1 otherwise. The
 * adapter field is assigned before either message is sent.
 */
package com.norbelia.app.reader;

import android.os.Message;

import com.norbelia.app.reader.adapter.FavoritesListAdapter;

final class FavoritesLoadTask implements Runnable {
	private MgntFavoriteActivity activity;
	
	FavoritesLoadTask(MgntFavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.adapter = new FavoritesListAdapter(activity, activity.mDao);
		if (activity.adapter.getCount() == 0) {
			Message msg = activity.handler.obtainMessage(2);
			activity.handler.sendMessage(msg);
			
		} else {
			Message msg = activity.handler.obtainMessage(1);
			activity.handler.sendMessage(msg);
		}
	}
}

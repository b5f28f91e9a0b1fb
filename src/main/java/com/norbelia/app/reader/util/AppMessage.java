/*
 * Stores the context, Dao, app id and listener, then starts a MessageTask on itself, so
 * constructing the object is what triggers the work.
 */
package com.norbelia.app.reader.util;

import android.content.Context;

import com.norbelia.app.reader.dao.Dao;

public class AppMessage implements Listener{

	private Context context;
	
	int appId;
	
	MessageListener listener;
	
	Dao dao;
	
	public AppMessage(Context context, Dao dao, int appId,MessageListener listener){
		this.context = context;
		this.appId = appId;
		this.listener = listener;
		this.dao = dao;
		
		MessageTask messageTask = new MessageTask(this);
		messageTask.execute();
	}
}

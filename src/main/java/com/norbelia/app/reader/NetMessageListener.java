/*
 * Receives a broadcast message and saves it through the DAO. It then passes the message to the
 * activity's handler as what 3 under key message, which are the code and key that
 * UpdateMessageHandler reads. Null messages are dropped.
 */
package com.norbelia.app.reader;

import android.os.Bundle;
import android.os.Message;

import com.norbelia.app.reader.bean.NetMessage;
import com.norbelia.app.reader.util.Listener;

/**
 *广播消息监听器，每个页面都有一个
 *
 */
final class NetMessageListener implements Listener.MessageListener {
	
	private AActivity activity;
	
	NetMessageListener(AActivity activity){
		this.activity=activity;
	}

	public final void getMessage(NetMessage message) {
		if (message != null) {
			activity.mDao.insertMessage(message);
			Message msg = new Message();
			msg.what = 3;
			Bundle data = new Bundle();
			data.putSerializable("message", message);
			msg.setData(data);
			activity.handler.sendMessage(msg);
		}
		
	}
}

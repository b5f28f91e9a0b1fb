package com.norbelia.app.reader.util;

import android.os.AsyncTask;

import com.norbelia.app.reader.bean.NetMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务器消息任务
 *
 * doInBackground fetches the messages of AppMessage.appId.
 * onPostExecute, on the main thread, removes the expired ones from the Dao, skips the ids the Dao
 * already holds and hands each new one to the listener.
 */
public class MessageTask extends AsyncTask<Void, Void, List> {

	/**
	 * NetMessage.expire is "yyyy-MM-dd HH:mm:ss" (local time); empty means never.
	 */
	private static final String EXPIRE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	private AppMessage appMessage;

	public MessageTask(AppMessage appMessage) {
		this.appMessage = appMessage;
	}

	/**
	 * True when expire lies before now. An expiry that cannot be read counts as not expired.
	 */
	static boolean isExpired(String expire, long now) {
		if (expire == null || expire.trim().length() == 0) {
			return false;
		}
		try {
			return new SimpleDateFormat(EXPIRE_FORMAT).parse(expire.trim()).getTime() < now;
		} catch (Exception e) {
			LogUtil.w("reader", "unreadable expire: " + expire);
			return false;
		}
	}

	@Override
	protected List doInBackground(Void... params) {
		return NetworkUtil.getMessages(appMessage.appId);
	}

	@Override
	protected void onPostExecute(List messages) {
		if (messages == null || messages.size() == 0) {
			return;
		}
		long now = System.currentTimeMillis();
		List usedIds = appMessage.dao.getUsedMessageIds();
		List expiredIds = new ArrayList();
		List newMessages = new ArrayList();
		for (int i = 0; i < messages.size(); i++) {
			NetMessage message = (NetMessage) messages.get(i);
			Integer id = Integer.valueOf(message.getId());
			if (isExpired(message.getExpire(), now)) {
				expiredIds.add(id);
			} else if (usedIds == null || !usedIds.contains(id)) {
				newMessages.add(message);
			}
		}
		LogUtil.i("reader", "messages: " + messages.size() + ", expired " + expiredIds + ", new " + newMessages.size());
		if (expiredIds.size() > 0) {
			appMessage.dao.removeExpiredMessages(expiredIds);
		}
		for (int i = 0; i < newMessages.size(); i++) {
			appMessage.listener.getMessage((NetMessage) newMessages.get(i));
		}
	}
}

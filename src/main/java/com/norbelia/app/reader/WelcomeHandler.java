/*
 * Handles welcome page messages: what 2 opens the shelf page, and every other code is only logged.
 * The welcome activity itself is not finished here.
 */
package com.norbelia.app.reader;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.norbelia.app.reader.util.LogUtil;

/**
 * 欢迎页面的消息处理器
 *
 */
final class WelcomeHandler extends Handler {
	private WelcomeActivity activity;
	WelcomeHandler(WelcomeActivity activity){
		this.activity=activity;
	}
	@Override
	public void handleMessage(Message msg) {
		LogUtil.i("reader", "Welcome handle message, what="+msg.what);
		switch (msg.what) {
			case 2:
				Intent intent = new Intent(activity, ShelfActivity.class);
				activity.startActivity(intent);
				break;
		}
	}
}

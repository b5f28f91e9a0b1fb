/*
 * Groups three single-method callback interfaces, one each for receiving a NetConfig, a NetMessage
 * and a Version.
 */
package com.norbelia.app.reader.util;

import com.norbelia.app.reader.bean.NetConfig;
import com.norbelia.app.reader.bean.NetMessage;
import com.norbelia.app.reader.bean.Version;

/**
 * 操作监听器
 */
public interface Listener {

	/**
	 * 开关监听器
	 */
	interface AdConfigListener {

		public void onGetConfig(NetConfig config);

	}

	/**
	 * 消息监听器
	 */
	interface MessageListener {

		public void getMessage(NetMessage message);

	}

	/**
	 * 更新监听器
	 */
	interface UpdateListener {

		public void onUpdate(Version version);

	}

}

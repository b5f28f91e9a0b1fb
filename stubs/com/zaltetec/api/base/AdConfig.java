/*
 * Stand-in for the ad/points SDK's AdConfig. There is no ad service to ask, so it hands the
 * listener only a ConfigData set earlier with AdUtil.setConfigData (e.g. by a test), at once in
 * the constructor. With none set the listener is never called.
 */
package com.zaltetec.api.base;

import android.content.Context;

import com.zaltetec.api.base.data.ConfigData;

public class AdConfig {

	public AdConfig(Context context, int appId, Listener.AdConfigListener listener) {
		ConfigData data = AdUtil.getConfigData();
		if (data != null && listener != null) {
			listener.onGetConfig(data);
		}
	}
}

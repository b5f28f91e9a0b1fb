/*
 * Stand-in for the ad/points SDK's Listener: holds the listener AdConfig calls back.
 */
package com.zaltetec.api.base;

import com.zaltetec.api.base.data.ConfigData;

public interface Listener {

	/**
	 * Gets the ad config once AdConfig has one.
	 */
	interface AdConfigListener {

		public void onGetConfig(ConfigData data);

	}

}

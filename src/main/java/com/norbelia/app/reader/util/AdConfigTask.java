package com.norbelia.app.reader.util;

import android.os.AsyncTask;

import com.norbelia.app.reader.bean.NetConfig;

/**
 * 广告开关配置任务
 *
 * Fetches the NetConfig of "clientAd/getConfig" for AdConfig's appId and configType and
 * hands it, or null on failure, to AdConfig's listener on the main thread.
 */
public class AdConfigTask extends AsyncTask<Void, Void, NetConfig> {

	private AdConfig adConfig;

	public AdConfigTask(AdConfig adConfig) {
		this.adConfig = adConfig;
	}

	@Override
	protected NetConfig doInBackground(Void... params) {
		NetConfig config = NetworkUtil.getConfig(adConfig.appId, adConfig.configType);
		LogUtil.i("reader", "ad config: " + config);
		return config;
	}

	@Override
	protected void onPostExecute(NetConfig config) {
		adConfig.listener.onGetConfig(config);
	}
}

/*
 * Stand-in for the ad SDK's AdFetchTask. There is no ad service, so a fetch fetches nothing: it
 * only counts itself on its view when run.
 */
package com.huawei.juad.android;

import android.os.AsyncTask;

public class AdFetchTask extends AsyncTask<String, Void, Void> {

	private final JuAdView adView;

	public AdFetchTask(JuAdView adView) {
		this.adView = adView;
	}

	@Override
	protected Void doInBackground(String... params) {
		adView.onAdFetched();
		return null;
	}
}

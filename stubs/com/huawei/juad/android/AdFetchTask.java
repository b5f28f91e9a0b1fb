/*
 * Stand-in for the ad SDK's AdFetchTask. There is no ad service, so a fetch fetches nothing: it
 * only counts itself, once when started (all tasks) and once when run (on its view).
 */
package com.huawei.juad.android;

import android.os.AsyncTask;

import java.util.concurrent.atomic.AtomicInteger;

public class AdFetchTask extends AsyncTask<String, Void, Void> {

	private static final AtomicInteger started = new AtomicInteger();

	private final JuAdView adView;

	public AdFetchTask(JuAdView adView) {
		this.adView = adView;
	}

	/**
	 * How many fetch tasks have been started in this process.
	 */
	public static int getStartedCount() {
		return started.get();
	}

	@Override
	protected void onPreExecute() {
		started.incrementAndGet();
	}

	@Override
	protected Void doInBackground(String... params) {
		adView.onAdFetched();
		return null;
	}
}

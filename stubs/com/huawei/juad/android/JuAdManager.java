/*
 * Stand-in for the ad SDK's manager behind a JuAdView (its juAdManager). There is no location
 * service, so getLocationData only counts the requests and answers null.
 */
package com.huawei.juad.android;

import android.location.Location;

import java.util.concurrent.atomic.AtomicInteger;

public class JuAdManager {

	private final AtomicInteger locationRequests = new AtomicInteger();

	/**
	 * Asks for fresh location data; may run on any thread.
	 */
	public Location getLocationData() {
		locationRequests.incrementAndGet();
		return null;
	}

	/**
	 * How many times getLocationData has been called.
	 */
	public int getLocationRequestCount() {
		return locationRequests.get();
	}
}

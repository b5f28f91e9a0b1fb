/*
 * Stand-in for the ad/points SDK's AdUtil: keeps the ad config and a points balance, and checks
 * purchases against that balance. The balance starts at 0 and only addPoints raises it; it is kept
 * in the app's own preferences file "zaltetec_points". initAdQian does nothing (no ad service).
 */
package com.zaltetec.api.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltetec.api.base.data.ConfigData;

public class AdUtil {

	private static final String PREFS = "zaltetec_points";
	private static final String KEY_POINTS = "points";

	private static ConfigData configData;

	/**
	 * Keeps the config that AdConfig hands to its listener; null clears it.
	 */
	public static synchronized void setConfigData(ConfigData data) {
		configData = data;
	}

	/**
	 * The config set last with setConfigData, or null.
	 */
	public static synchronized ConfigData getConfigData() {
		return configData;
	}

	/**
	 * Starts the AdQian ad network in the real SDK; does nothing here.
	 */
	public static void initAdQian(Context context, int type, String appId, String appSecret) {
	}

	/**
	 * Grants points to the balance (a reward or a refund). Amounts under 1 change nothing.
	 */
	public static synchronized void addPoints(Context context, int points) {
		if (points <= 0) {
			return;
		}
		SharedPreferences prefs = prefs(context);
		prefs.edit().putInt(KEY_POINTS, prefs.getInt(KEY_POINTS, 0) + points).commit();
	}

	/**
	 * Purchase check for the book bookId priced points. When the balance covers the price, the
	 * price is taken from it and the answer is 1 (may open, points spent). Otherwise nothing is
	 * taken and the answer is 0 (unpaid). A negative price is unpaid, and so is any price while
	 * nothing has been granted. mode is not used.
	 */
	public static synchronized int isDirectOpen3(Context context, String bookId, int points, int mode) {
		if (points < 0) {
			return 0;
		}
		SharedPreferences prefs = prefs(context);
		int balance = prefs.getInt(KEY_POINTS, 0);
		if (balance <= 0 || balance < points) {
			return 0;
		}
		prefs.edit().putInt(KEY_POINTS, balance - points).commit();
		return 1;
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}

/*
 * Static helpers that read the context's resource display metrics, giving the density factor and
 * the screen height and width in pixels.
 */
package com.norbelia.app.reader.util;

import android.content.Context;

/**
 * 屏幕尺寸工具
 */
public class GalScreenUtil {

	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}

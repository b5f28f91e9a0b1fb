/*
 * Holds process-wide advertising flags and a default point count as static fields with plain
 * getters and setters. Nothing here persists them, so each new process starts from the initial
 * values below.
 */
package com.norbelia.app.reader.util;

/**
 * 广告用户工具
 */
public class OfferUtil {

	private static boolean open = false;

	private static boolean adOpen = true;
	private static boolean youmi = true;
	private static boolean waps = false;
	private static boolean miidi = false;

	// 默认积分
	private static int defaultPoint = 0;

	public static int getDefaultPoint() {
		return defaultPoint;
	}

	public static boolean isAdOpen() {
		return adOpen;
	}

	public static boolean isMiidi() {
		return miidi;
	}

	public static boolean isOpen() {
		return open;
	}

	public static boolean isWaps() {
		return waps;
	}

	public static boolean isYoumi() {
		return youmi;
	}

	public static void setAdOpen(boolean adOpen) {
		OfferUtil.adOpen = adOpen;
	}

	public static void setDefaultPoint(int defaultPoint) {
		OfferUtil.defaultPoint = defaultPoint;
	}

	public static void setMiidii(boolean m) {
		miidi = m;
	}

	public static void setOpen(boolean open) {
		OfferUtil.open = open;
	}

	public static void setWaps(boolean wap) {
		waps = wap;
	}

	public static void setYoumi(boolean you) {
		youmi = you;
	}

}

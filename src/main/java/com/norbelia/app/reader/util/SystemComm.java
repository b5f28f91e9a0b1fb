package com.norbelia.app.reader.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 系统信息工具
 */
public class SystemComm {

	/**
	 * The value of the application's meta-data name in the manifest, or null when it is missing.
	 * A number written there comes back as an Integer.
	 */
	public static Object getMetaValue(Context context, String name) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			return (metaData == null) ? null : metaData.get(name);
		} catch (Exception e) {
			LogUtil.e("reader", "meta-data " + name + ": " + e);
			return null;
		}
	}
}

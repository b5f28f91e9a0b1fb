/*
 * Starts an app update when the user confirms the upgrade dialog. It passes the app id, version
 * code and file of the Version it was built with to NetworkUtil.beginUpdate.
 */
package com.norbelia.app.reader;

import android.content.DialogInterface;

import com.norbelia.app.reader.bean.Version;
import com.norbelia.app.reader.util.LogUtil;
import com.norbelia.app.reader.util.NetworkUtil;

/**
 * 版本升级对话框确定升级按钮的点击监听器
 * 
 */
final class UpdateConfirmListener implements DialogInterface.OnClickListener {
	private AActivity activity;
	private Version version;
	UpdateConfirmListener(AActivity activity, Version version) {
		this.activity = activity;
		this.version = version;
	}

	public final void onClick(DialogInterface dialog, int which) {
		LogUtil.i("reader", "click to update");
		NetworkUtil.beginUpdate(activity, version.getAppId(), version.getVersionCode(), version.getFile());
	}
}

/*
 * Handles declining an update in the upgrade dialog. It only logs the click, and the dialog closes
 * through the standard button handling.
 */
package com.norbelia.app.reader;

import android.content.DialogInterface;

import com.norbelia.app.reader.util.LogUtil;

/**
 * 版本升级对话框点击取消的监听器
 *
 */
final class SkipUpdateListener implements DialogInterface.OnClickListener {
	private AActivity activity;
	
	SkipUpdateListener(AActivity activity){
		this.activity=activity;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		LogUtil.i("reader", "click to cancel update");
	}
}

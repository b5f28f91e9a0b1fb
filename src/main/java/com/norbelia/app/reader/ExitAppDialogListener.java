/*
 * On confirming the exit dialog, marks the whole application for exit through
 * ZLAndroidApplication's isExitApp flag, then finishes the current activity.
 */
package com.norbelia.app.reader;

import android.content.DialogInterface;

import org.geometerplus.zlibrary.ui.android.library.ZLAndroidApplication;

/**
 * 
 * 对确定显示对话框的应用进行退出的处理
 *
 */
final class ExitAppDialogListener implements DialogInterface.OnClickListener {
	private AActivity activity;
	
	ExitAppDialogListener(AActivity activity){
		this.activity=activity;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		ZLAndroidApplication application=(ZLAndroidApplication)activity.getApplication();
		application.isExitApp=true;
		activity.finish();
	}
}

/*
 * Handles the acknowledge button of a message dialog. It only logs the click, and the dialog
 * closes through the standard dialog button handling.
 */
package com.norbelia.app.reader;

import android.content.DialogInterface;

import com.norbelia.app.reader.util.LogUtil;

/**
 *
 * 消息提示对话框 "我知道"按钮的点击监听器
 * 
 */
final class AcknowledgeMessageListener implements DialogInterface.OnClickListener {


	private AActivity activity;
	
	AcknowledgeMessageListener(AActivity activity){
		this.activity=activity;
	}

	//这个只是关闭当前的对话框
	public final void onClick(DialogInterface dialog, int which) {
			LogUtil.i("reader", "click to cancel update");
	}

}

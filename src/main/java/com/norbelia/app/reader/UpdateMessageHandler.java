/*
 * Shows dialogs for messages posted to an activity's handler. What 1 carries a newer Version and
 * builds an upgrade dialog; what 3 carries a NetMessage and shows it with a single acknowledge
 * button. Other codes are only logged.
 */
package com.norbelia.app.reader;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.text.Html;

import com.norbelia.app.reader.bean.NetMessage;
import com.norbelia.app.reader.bean.Version;
import com.norbelia.app.reader.util.LogUtil;

/**
 * 更新或消息的消息处理器
 * 
 */
final class UpdateMessageHandler extends Handler {
	private AActivity activity;
	UpdateMessageHandler(AActivity activity){
		this.activity=activity;
	}
	@Override
	public void handleMessage(Message msg) {
		LogUtil.i("reader", "Welcome handle message, what="+msg.what);
		switch (msg.what) {
			case 1:
				Version version=(Version)msg.getData().get("version");
				AlertDialog.Builder builder=new AlertDialog.Builder(activity);
				builder.setIcon(R.drawable.icon);
				builder.setTitle("升级提示[版本:"+version.getVersionName()+"]");
				// The description is parsed as HTML and appended after the fixed notice text.
				builder.setMessage("注意：\n如果点击升级，则会在后台下载程序，下载完成之后会弹出对话框提示你安装。\n\n新版本特性：\n"+Html.fromHtml(version.getDescription()));
				// The positive button is labelled 不升级 and skips the update, while the negative
				// button, labelled 升级, starts it.
				builder.setPositiveButton("不升级", new SkipUpdateListener(activity));
				builder.setNegativeButton("升级", new UpdateConfirmListener(activity, version));
				builder.show();
				break;
		
			case 3:
				NetMessage mesg = (NetMessage) msg.getData().get("message");
				
				// 用消息框的方式进行提示
				builder=new AlertDialog.Builder(activity);
				builder.setIcon(R.drawable.icon);
				// An empty or missing title falls back to a default heading.
				if (mesg.getTitle() != null && mesg.getTitle().length() > 0){
					builder.setTitle(mesg.getTitle());
				}else{
					builder.setTitle("消息提示：");
				}
				builder.setMessage(Html.fromHtml(mesg.getContent()));
				builder.setPositiveButton("我知道了", new AcknowledgeMessageListener(activity));
				builder.show();
				break;
		}
	}
}

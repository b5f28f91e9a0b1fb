/*
 * Receives a version check result. Only when its version code is above the activity's
 * currentVersionCode does it send the version to the activity's handler, as what 1 under key
 * version; equal, older or null versions are ignored.
 */
package com.norbelia.app.reader;

import android.os.Bundle;
import android.os.Message;

import com.norbelia.app.reader.bean.Version;
import com.norbelia.app.reader.util.Listener;

/**
 *
 * 检查到新版本的更新监听器
 *
 */
final class UpdateCheckListener implements Listener.UpdateListener {
	private AActivity activity;
	
	UpdateCheckListener(AActivity activity){
		this.activity=activity;
	}

	public final void onUpdate(Version version) {
		if ((version != null) && (version.getVersionCode() > activity.currentVersionCode)) {
			Message msg = new Message();
			msg.what = 1;
			Bundle data = new Bundle();
			data.putSerializable("version", version);
			msg.setData(data);
			activity.handler.sendMessage(msg);
		}
		
	}
}

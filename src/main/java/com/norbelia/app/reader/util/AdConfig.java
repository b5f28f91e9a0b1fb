/*
 * Stores the context, app id, listener and the CONFIGTYPE meta value, then starts an AdConfigTask
 * on itself from the constructor.
 */
package com.norbelia.app.reader.util;

import android.content.Context;

public class AdConfig implements Listener{

	int configType;
	
	int appId;
	
	public Context mContext;
	
	private final String configUrl = "clientAd/getConfig";
	
	AdConfigListener listener;
	
	public AdConfig(Context mContext, int appId, AdConfigListener listener){
		this.mContext = mContext;
		this.listener = listener;
		this.appId = appId;
		
		// The cast unboxes to int, so a null meta value throws here, before the task starts.
		configType = (Integer) SystemComm.getMetaValue(this.mContext, "CONFIGTYPE");
		
		AdConfigTask adTask = new AdConfigTask(this);
		adTask.execute();
	}
}

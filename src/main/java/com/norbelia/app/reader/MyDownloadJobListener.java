/*
 * Drops each finished download job from the application's shared mQueuedDownloads queue, so only
 * unfinished jobs stay in it; start events are ignored.
 */
package com.norbelia.app.reader;

import com.norbelia.app.reader.util.DownloadJob;
import com.norbelia.app.reader.util.DownloadJobListener;

import org.geometerplus.zlibrary.ui.android.library.ZLAndroidApplication;

public class MyDownloadJobListener implements DownloadJobListener{

	private ZLAndroidApplication application;
	
	
	public MyDownloadJobListener(ZLAndroidApplication application){
		this.application = application;
	}
	
	@Override
	public void downloadEnded(DownloadJob job) {
		// A null job or a missing queue is skipped, leaving the queue unchanged.
		if(job != null && application.mQueuedDownloads != null){
			application.mQueuedDownloads.remove(job);
		}
	}

	@Override
	public void downloadStarted() {
		
	}
}

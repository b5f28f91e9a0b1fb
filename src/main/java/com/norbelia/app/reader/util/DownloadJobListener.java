package com.norbelia.app.reader.util;

/**
 * 书籍下载任务运行状态监听器
 */
public interface DownloadJobListener {

	/** 下载完成 */
	public void downloadEnded(DownloadJob job);

	/** 下载已经开始 */
	public void downloadStarted();

}

/*
 * Holds the state of one book download and starts it: start builds a DownloadTask from the same
 * activity and dao, and that task reads the book from the job and pushes total and downloaded byte
 * counts back through the setters. Progress is a 0–100 percentage derived from those counts. It is
 * forced to 0 when the download starts and to 100 when it ends, and each of those two phase
 * changes is reported to the optional listener.
 */
package com.norbelia.app.reader.util;

import android.app.Activity;

import com.norbelia.app.reader.bean.Book;
import com.norbelia.app.reader.dao.Dao;

/**
 * 下载工作
 */
public class DownloadJob {
	private Activity activity;
	private Dao dao;
	private Book book;

	private DownloadTask task;
	
	private DownloadJobListener listener;
	private int totalSize;
	private int downloadedSize;
	private int progress;

	public DownloadJob(Activity activity, Dao dao, Book book) {
		this.activity = activity;
		this.dao = dao;
		this.book = book;

		progress = 0;
	}

	public void cancel() {

	}

	public Book getBook() {
		return book;
	}

	public int getDownloadedSize() {
		return downloadedSize;
	}

	public int getProgress() {
		return progress;
	}

	public int getTotalSize() {
		return totalSize;
	}

	/** 通知下载完成 */
	public void notifyDownloadEnded() {
		if (listener != null) {
			listener.downloadEnded(this);
		}
		// Progress is set after the listener call, so a listener reading getProgress inside
		// downloadEnded still sees the last computed value, not 100.
		progress = 100;
	}

	/** 通知下载已开始 */
	public void notifyDownloadStarted() {
		if (listener != null) {
			listener.downloadStarted();
		}
		progress = 0;
	}

	public void pause() {

	}

	public void resume() {

	}

	public void setBook(Book book) {
		this.book = book;
	}

	/** 设置已下载字节大小 */
	public void setDownloadedSize(int downloadedSize) {
		this.downloadedSize = downloadedSize;
		// An unknown total (0, or -1 with no content length) leaves the progress as it is.
		// Otherwise e.g. 512 of 2048 bytes gives 25.
		if (totalSize <= 0) {
			return;
		}
		this.progress = this.downloadedSize * 100 / totalSize;
	}

	/** 设置下载任务监听器 */
	public void setListener(DownloadJobListener listener) {
		this.listener = listener;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public void setTotalSize(int totalSize) {
		this.totalSize = totalSize;
	}

	/**
	 * Each call creates and executes a new task, because an AsyncTask instance can be executed
	 * only once.
	 */
	public void start() {
		task = new DownloadTask(activity, dao, this);
		task.execute();
	}

}

package com.norbelia.app.reader.util;

import android.graphics.Bitmap;

import com.norbelia.app.reader.bean.Book;
import com.norbelia.app.reader.constants.Constant;

import java.io.File;

/**
 * 图标下载工作
 *
 * Runs on ImageLoader's pool. It fetches the cover into the file ImageLoader.loadImage looks
 * for (the stored fullIcon, else <workDir>/<getDir(id)>/<icon> for server type 1 and .../1.ddd
 * for server type 2), decodes it, records it as the book's fullIcon and sends the bitmap through
 * the handler. Nothing is sent when the download fails.
 */
public class IconLoadTask implements Runnable {

	private Book book;

	private ImageLoadHandler handler;

	public IconLoadTask(Book book, ImageLoadHandler handler) {
		this.book = book;
		this.handler = handler;
	}

	/**
	 * The cover file for book, or null for a server type without one.
	 */
	static File getIconFile(Book book) {
		if (book.getFullIcon() != null) {
			return new File(book.getFullIcon());
		}
		String dir = ToolUtil.getWorkDir(book.getServerType()) + ImageLoader.getDir(book.getId()) + "/";
		if (book.getServerType() == Constant.CONSTANT_SERVER_INNER) {
			return new File(dir, book.getIcon());
		} else if (book.getServerType() == Constant.CONSTANT_SERVER_SHUPENG) {
			return new File(dir, "1.ddd");
		}
		return null;
	}

	public void run() {
		File file = getIconFile(book);
		if (!file.exists() && !NetworkUtil.getCover(book, file)) {
			LogUtil.w("reader", "cover of book " + book.getId() + " not loaded");
			return;
		}
		Bitmap bitmap = BitmapUtil.getBitmap(file.getAbsolutePath(), 120, 120, 140);
		book.setFullIcon(file.getAbsolutePath());
		handler.sendMessage(handler.obtainMessage(ImageLoadHandler.LOADED, bitmap));
	}
}

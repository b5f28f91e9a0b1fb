/*
 * Finds or fetches a book's cover. loadImage returns a scaled bitmap right away when the cover
 * file is already on disk. Otherwise it queues an IconLoadTask on a shared five-thread pool,
 * wrapping the caller's callback in an ImageLoadHandler, and returns null.
 */
package com.norbelia.app.reader.util;

import android.graphics.Bitmap;

import com.norbelia.app.reader.bean.Book;
import com.norbelia.app.reader.constants.Constant;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 图标加载工作
 */
public class ImageLoader {

	private static ThreadPoolExecutor executor;

	static {
		executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(5);
	}

	public static String getDir(int id) {
		// Ids are grouped in ranges of 30000: id 1 gives /1-30000/1, and id 45000 gives cnt 1 and
		// /30001-60000/45000.
		int cnt = (id - 1) / 30000;
		return "/" + (cnt * 30000 + 1) + "-" + ((cnt + 1) * 30000) + "/" + id;
	}

	/**
	 * 加载指定图书图片
	 */
	public static Bitmap loadImage(Book book, ImageLoaderCallback callback) {
		Bitmap output = null;
		String dir = ToolUtil.getWorkDir(book.getServerType()) + ImageLoader.getDir(book.getId()) + "/";

		File dirTmp = new File(dir);
		if (!dirTmp.exists()) {
			dirTmp.mkdirs();
		}
		
		File file = null;
		// A stored full icon path wins; otherwise the name depends on the server type, and the
		// second type always uses 1.ddd.
		if (book.getFullIcon() != null) {
			file = new File(book.getFullIcon());
		} else if (book.getServerType() == Constant.CONSTANT_SERVER_INNER)  {
			file = new File(dirTmp, book.getIcon());
		} else if (book.getServerType() == Constant.CONSTANT_SERVER_SHUPENG) {
			file = new File(dirTmp, "1.ddd");
		}

		if (file.exists()) {
			output = BitmapUtil.getBitmap(file.getAbsolutePath(), 120, 120, 140);

			String message = file.getAbsolutePath() + " 文件存在，从本地获取";
			LogUtil.i("reader", message);

			book.setFullIcon(file.getAbsolutePath());
		} else {
			// 启动线程加载图标
			IconLoadTask task = new IconLoadTask(book, new ImageLoadHandler(callback));
			executor.execute(task);
		}

		return output;
	}

	public static void shutdownThreadPool() {
		// After shutdown the pool accepts no new tasks, so later loadImage calls that need a fetch
		// are rejected.
		executor.shutdown();
	}

	/**
	 * 图标加载回调函数
	 */
	public interface ImageLoaderCallback {

		/** 成功加载图标 */
		public void imageLoaded(Bitmap bitmap);

	}

}

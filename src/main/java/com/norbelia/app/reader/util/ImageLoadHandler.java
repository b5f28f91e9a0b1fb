package com.norbelia.app.reader.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 图标加载完成的处理器
 *
 * Lives on the main looper, so the callback runs on the main thread whatever thread sends the
 * bitmap.
 */
public class ImageLoadHandler extends Handler {

	/** what of the message that carries a loaded bitmap in obj */
	public static final int LOADED = 1;

	private ImageLoader.ImageLoaderCallback callback;

	public ImageLoadHandler(ImageLoader.ImageLoaderCallback callback) {
		super(Looper.getMainLooper());
		this.callback = callback;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == LOADED) {
			callback.imageLoaded((Bitmap) msg.obj);
		}
	}
}

package com.norbelia.app.reader.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.norbelia.app.reader.util.ImageLoader.ImageLoaderCallback;

/**
 * Puts a loaded cover on its ImageView; a null bitmap keeps the current image, and so does a view
 * whose tag has changed since, because its row now shows another book.
 */
public	class SearchImageLoaderCallback implements ImageLoaderCallback {
	private ImageView imageView;
	private Object tag;

	public SearchImageLoaderCallback(ImageView imageView) {
		this.imageView = imageView;
		this.tag = imageView.getTag();
	}

	@Override
	public void imageLoaded(Bitmap bitmap) {
		if (bitmap != null && imageView.getTag() == tag) {
			imageView.setImageBitmap(bitmap);
		}
	}
	
}

package com.norbelia.app.reader.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.norbelia.app.reader.util.ImageLoader.ImageLoaderCallback;

/**
 * Puts a loaded cover on its ImageView; a null bitmap keeps the current image.
 */
public	class SearchImageLoaderCallback implements ImageLoaderCallback {
	private ImageView imageView;

	public SearchImageLoaderCallback(ImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public void imageLoaded(Bitmap bitmap) {
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
	}
	
}

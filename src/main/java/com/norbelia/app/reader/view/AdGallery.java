package com.norbelia.app.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The banner gallery of the rank screen.
 */
public class AdGallery extends Gallery {

	public AdGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

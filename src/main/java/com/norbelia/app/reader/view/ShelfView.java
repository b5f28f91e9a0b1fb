/*
 * A GridView subclass whose only constructor passes context and attributes straight to GridView.
 */
package com.norbelia.app.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The bookshelf grid.
 */
public class ShelfView extends GridView {

	public ShelfView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

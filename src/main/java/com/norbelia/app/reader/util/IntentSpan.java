/*
 * A clickable text span that forwards each click on it to the View.OnClickListener given at
 * construction.
 */
package com.norbelia.app.reader.util;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 意图Span
 */
public class IntentSpan extends ClickableSpan {

	private final View.OnClickListener clickListener;

	public IntentSpan(View.OnClickListener clickListener) {
		super();
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(View widget) {
		clickListener.onClick(widget);
	}

}

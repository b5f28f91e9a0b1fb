/*
 * Writes one fixed info line to the "reader" log tag on every focus change, gained or lost,
 * without reading the view or the flag.
 */
package com.norbelia.app.reader.adapter;

import android.view.View;

import com.norbelia.app.reader.util.LogUtil;

final class BooksFocusLogger
  implements View.OnFocusChangeListener
{
  private BooksAdapter adapter;
  private BooksAdapter otherAdapter;

  BooksFocusLogger(BooksAdapter booksAdapter, BooksAdapter otherBooksAdapter)
  {
    this.adapter = booksAdapter;
    this.otherAdapter = otherBooksAdapter;
  }

  public final void onFocusChange(View view, boolean hasFocus)
  {
    LogUtil.i("reader", "it is focused");
  }
}

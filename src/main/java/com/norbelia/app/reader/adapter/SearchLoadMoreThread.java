/*
 * Worker that loads the next search page through loadMoreData, then posts SearchLoadMoreCallback
 * to the UI thread once loading returns.
 */
package com.norbelia.app.reader.adapter;

final class SearchLoadMoreThread extends Thread
{
  final SearchListAdapter adapter;

  SearchLoadMoreThread(SearchListAdapter searchListAdapter)
  {
    this.adapter = searchListAdapter;
  }

  public final void run()
  {
    this.adapter.loadMoreData();
    this.adapter.activity.runOnUiThread(new SearchLoadMoreCallback(this));
  }
}

/*
 * Runnable that the load-more thread posts to the UI thread; it calls the search activity's
 * runAfterLoadMore.
 */
package com.norbelia.app.reader.adapter;

final class SearchLoadMoreCallback
  implements Runnable
{
  private SearchLoadMoreThread owner;

  SearchLoadMoreCallback(SearchLoadMoreThread thread)
  {
    this.owner = thread;
  }

  public final void run()
  {
    this.owner.adapter.activity.runAfterLoadMore();
  }
}

/*
 * Caches the cover, title, author, size and download count views of one search row;
 * SearchListAdapter stores it as the row's tag.
 */
package com.norbelia.app.reader.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SearchViewHolder
{
  private SearchListAdapter adapter;
  TextView authorView;
  ImageView coverView;
  TextView downloadCountView;
  TextView sizeView;
  TextView titleView;

  SearchViewHolder(SearchListAdapter searchListAdapter)
  {
    this.adapter = searchListAdapter;
  }
}

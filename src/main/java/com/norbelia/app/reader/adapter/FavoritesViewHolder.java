package com.norbelia.app.reader.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of one favorites row: cover, name, author, download count and an action button.
 */
final class FavoritesViewHolder
{
  private FavoritesListAdapter adapter;
  Button actionButton;
  ImageView cover;
  TextView name;
  TextView downloadCount;
  TextView author;

  FavoritesViewHolder(FavoritesListAdapter favoritesListAdapter)
  {
    this.adapter = favoritesListAdapter;
  }
}

package com.norbelia.app.reader.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of one favorites row: cover, title, two text lines and an action button.
 */
final class FavoritesViewHolder
{
  private FavoritesListAdapter adapter;
  Button actionButton;
  ImageView cover;
  TextView secondaryText;
  TextView tertiaryText;
  TextView title;

  FavoritesViewHolder(FavoritesListAdapter favoritesListAdapter)
  {
    this.adapter = favoritesListAdapter;
  }
}

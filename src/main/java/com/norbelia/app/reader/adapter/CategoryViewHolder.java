/*
 * Caches the arrow image and the title view of one category group row, for reuse by
 * CategoryAdapter.
 */
package com.norbelia.app.reader.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class CategoryViewHolder
{
  ImageView arrowView;
  TextView titleView;
  private CategoryAdapter adapter;

  CategoryViewHolder(CategoryAdapter categoryAdapter)
  {
    this.adapter = categoryAdapter;
  }
}

/*
 * Caches the four image views of one gallery row, so a reused row skips repeated view lookups.
 */
package com.norbelia.app.reader.adapter;

import android.widget.ImageView;

final class GalleryViewHolder
{
  private GalleryAdapter adapter;
  ImageView firstImage;
  ImageView fourthImage;
  ImageView secondImage;
  ImageView thirdImage;

  GalleryViewHolder(GalleryAdapter galleryAdapter)
  {
    this.adapter = galleryAdapter;
  }
}

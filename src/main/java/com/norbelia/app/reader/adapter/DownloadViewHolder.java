package com.norbelia.app.reader.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Caches the views of one download row, including its progress bar.
 */
final class DownloadViewHolder
{
  private DownloadListAdapter adapter;
  ImageView icon;
  TextView nameView;
  ProgressBar progressBar;
  TextView sizeView;

  DownloadViewHolder(DownloadListAdapter downloadListAdapter)
  {
    this.adapter = downloadListAdapter;
  }
}

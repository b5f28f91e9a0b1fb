/*
 * Caches the cover, name, progress bar and progress text views of one download row, so a reused
 * row skips repeated lookups.
 */
package com.norbelia.app.reader.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class DownloadViewHolder
{
  private DownloadListAdapter adapter;
  ImageView cover;
  TextView name;
  ProgressBar progressBar;
  TextView progressText;

  DownloadViewHolder(DownloadListAdapter downloadListAdapter)
  {
    this.adapter = downloadListAdapter;
  }
}

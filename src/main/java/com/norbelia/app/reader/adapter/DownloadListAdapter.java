/*
 * Lists the download queue held by the application object, showing each job's cover, its name, and
 * either a completion label or a percent progress bar. The adapter reads and changes the
 * application's mQueuedDownloads list directly, so removals here change that list itself. getView
 * reuses rows through DownloadViewHolder and stores the book id as a keyed tag on each row.
 */
package com.norbelia.app.reader.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norbelia.app.reader.AActivity;
import com.norbelia.app.reader.R;
import com.norbelia.app.reader.bean.Book;
import com.norbelia.app.reader.dao.Dao;
import com.norbelia.app.reader.util.DownloadJob;
import com.norbelia.app.reader.util.ImageLoader;
import com.norbelia.app.reader.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.geometerplus.zlibrary.ui.android.library.ZLAndroidApplication;

public class DownloadListAdapter extends BaseAdapter {
	private AActivity activity ;
	private boolean more;
	private Dao dao;
	private ArrayList queuedDownloads = new ArrayList();
	
	
	public DownloadListAdapter(AActivity activity, Dao dao) {
		this.activity = activity;
		this.dao = dao;
		// Replaces the initial empty list with the reference held by ZLAndroidApplication;
		// assignment makes no copy, so the adapter and the application share one list.
		queuedDownloads = ZLAndroidApplication.Instance().mQueuedDownloads;
	}
	
	public boolean hasMore() {
		return more;
	}
	
	public void clear() {
		
	}
	
	public void refresh() {
		
	}
	
	@Override
	public int getCount() {
		// A null queue counts as empty.
		return this.queuedDownloads != null ? this.queuedDownloads.size() : 0;
	}
	
	public List getEbookList() {
		return this.queuedDownloads;
	}

	@Override
	public Object getItem(int position) {
		return this.queuedDownloads.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView; 
		DownloadViewHolder cacheView = null; 
		// A row is inflated and its child views looked up only when there is no row to reuse; a
		// recycled row brings its DownloadViewHolder in its view tag.
		if (row == null) { 
			row = LayoutInflater.from(this.activity).inflate(R.layout.download_item, null); 
			cacheView = new DownloadViewHolder(this); 
			cacheView.cover = (ImageView) row.findViewById(R.id.cover); 
			cacheView.name = (TextView) row.findViewById(R.id.description); 
			cacheView.progressBar = (ProgressBar)row.findViewById(R.id.progress_marker_1);
			cacheView.progressText = (TextView)row.findViewById(R.id.open_book_table_row_tertiary_text_view);
			row.setTag(cacheView); 
		} else { 
			cacheView = (DownloadViewHolder) row.getTag(); 
		}

		DownloadJob djob = (DownloadJob) queuedDownloads.get(position);
		Book book = djob.getBook();

		ImageView cover = cacheView.cover;

		// A cover returned here is shown at once; otherwise the default icon is shown. The
		// callback may set the cover later, but only if the view's tag has not changed.
		Bitmap bitmap = ImageLoader.loadImage(book,
				new SearchImageLoaderCallback(cover));
		if (bitmap != null) {
			cover.setImageBitmap(bitmap);
		} else {
			cover.setImageResource(R.drawable.icon_default);
		}
		
		cacheView.name.setText(book.getName());

		LogUtil.i("reader", "book=" + book.getName() + "download status="
				+ book.getDownloadStatus() + ",progress=" + djob.getProgress());
		// Status 1 hides the bar and shows the completion text. Any other status shows the bar out
		// of 100 with the job's progress; for example, 42 fills 42/100 and reads "42%".
		if (book.getDownloadStatus() == 1) {
			cacheView.progressBar.setVisibility(View.GONE);
			cacheView.progressText.setText("下载完成");
		} else {
			cacheView.progressBar.setVisibility(View.VISIBLE);
			// 设置进度
			cacheView.progressBar.setMax(100);
			cacheView.progressBar.setProgress(djob.getProgress());
			cacheView.progressText.setText(djob.getProgress() + "%");
		}

		// The book id goes in a tag keyed by R.id.grid_height, separate from the holder kept in
		// the plain tag.
		row.setTag(R.id.grid_height, book.getbId());

		return row;
	}
	
	/**
	 * Only an unfinished book has its downloadStatus reset to 0; a finished book keeps status 1 in
	 * the Dao. The job leaves the shared queue either way.
	 */
	public void remove(int position) {
		int id = ((DownloadJob) queuedDownloads.get(position)).getBook()
				.getbId();
		if (((DownloadJob) queuedDownloads.get(position)).getBook()
				.getDownloadStatus() != 1) {
			this.dao.updateBook(id, "downloadStatus", String.valueOf(0));			
		}		
		queuedDownloads.remove(position);
	}
	
	/**
	 * Applies the same status rule as remove to every job, then clears the shared queue in one
	 * step.
	 */
	public void removeAll() {
		for(int i=0;i<queuedDownloads.size();i++) {
			Book b = ((DownloadJob) queuedDownloads.get(i)).getBook();
			if (((DownloadJob) queuedDownloads.get(i)).getBook()
					.getDownloadStatus() != 1) {
				this.dao.updateBook(b.getbId(), "downloadStatus", String.valueOf(0));			
			}		
		}
		queuedDownloads.clear();		
	}
}

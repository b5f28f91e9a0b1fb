/*
 * Shows one book's details in the shared main layout. myCreate reads the tab type and the Book
 * from the intent, inflates the detail layout through showTabContent, and setupViews fills it in.
 * Optional fields are hidden when missing, and the action button's image and listener depend on
 * the book's download status.
 */
package com.norbelia.app.reader;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbelia.app.reader.adapter.SearchImageLoaderCallback;
import com.norbelia.app.reader.bean.Book;
import com.norbelia.app.reader.util.ImageLoader;
import com.norbelia.app.reader.util.LogUtil;
import com.norbelia.app.reader.util.ToolUtil;

public class BookDetailActivity extends AActivity
{
  Book book;
  private Button actionButton;
  private int bookType = 1;

  @Override
  protected void myCreate(Bundle savedInstanceState)
  {
    Intent intent = getIntent();
    this.bookType = intent.getIntExtra("type", CONSTANT_MENU_SHELF);
    // Expects the "book" extra that openBookDetail puts in; with no extras bundle, getExtras
    // returns null and this line throws.
    this.book = ((Book)intent.getExtras().getSerializable("book"));
    showTabContent(this.bookType, true);
    setupViews();
  }

  public void setupViews()
  {
    // Overrides the tab title that showTabContent just set with the book's name.
    this.titleView.setText(this.book.getName());
    this.actionButton = ((Button)findViewById(R.id.bn_app_tab_prev));
    this.actionButton.setVisibility(View.VISIBLE);
    BackClickListener backClickListener = new BackClickListener(this);
    this.actionButton.setOnClickListener(backClickListener);
    ImageView coverView = (ImageView)findViewById(R.id.iv_book_icon);
    SearchImageLoaderCallback imageLoaderCallback = new SearchImageLoaderCallback(coverView);
    // When loadImage returns null, the default cover is shown; the callback is built around the
    // cover view.
    Bitmap cover = ImageLoader.loadImage(this.book, imageLoaderCallback);
    if (cover != null)
      coverView.setImageBitmap(cover);
    else
      coverView.setImageResource(R.drawable.defaultcover);
    ((TextView)findViewById(R.id.tv_book_name)).setText(this.book.getName());
    ((TextView)findViewById(R.id.tv_book_author)).setText("[作者]:" + this.book.getAuthor());
    TextView categoryView = (TextView)findViewById(R.id.tv_book_category);
    // The category is stored as a string and parsed to an int to look up its label; a non-numeric
    // value would throw NumberFormatException.
    if (this.book.getCategory() != null)
      categoryView.setText("[类别]:" + getResources().getString(ToolUtil.getCategoryStringId(Integer.valueOf(this.book.getCategory()).intValue())));
    else
      categoryView.setVisibility(View.GONE);
    TextView tagsView = (TextView)findViewById(R.id.tv_book_tags);
    // Null and empty tags both hide the row, while size hides only on null, so an empty size shows
    // an empty label.
    if ((this.book.getTags() != null) && (this.book.getTags().length() > 0))
    {
      tagsView.setText("[标签]:" + this.book.getTags());
      tagsView.setVisibility(View.VISIBLE);
    }
    else
    {
      tagsView.setVisibility(View.GONE);
    }
    TextView sizeView = (TextView)findViewById(R.id.tv_book_size);
    if (this.book.getSize() != null)
    {
      sizeView.setText("[大小]:" + this.book.getSize());
      sizeView.setVisibility(View.VISIBLE);
    }
    else
    {
      sizeView.setVisibility(View.GONE);
    }
    TextView downloadCountView = (TextView)findViewById(R.id.tv_book_download_count);
    // Zero or negative counts hide the row.
    if (this.book.getDownloadCount() > 0)
    {
      downloadCountView.setText("[下载]:" + this.book.getDownloadCount());
      downloadCountView.setVisibility(View.VISIBLE);
    }
    else
    {
      downloadCountView.setVisibility(View.GONE);
    }
    ((TextView)findViewById(R.id.tv_book_brief)).setText(this.book.getBrief());
    ((Button)findViewById(R.id.favIB)).setOnClickListener(new FavoriteButtonClickListener(this));
    Button downloadButton = (Button)findViewById(R.id.downloadIB);
    LogUtil.i("reader", "book=" + this.book);
    // Status 1 gets the read image with ReadClickListener, 0 the download image with
    // DownloadClickListener, and -1 the download image with DownloadingClickListener; any other
    // value leaves the button with its layout background and no listener.
    if (this.book.getDownloadStatus() == 1)
    {
      downloadButton.setBackgroundResource(R.drawable.ib_read);
      downloadButton.setOnClickListener(new ReadClickListener(this, this.book));
    }
    else if (this.book.getDownloadStatus() == 0)
    {
      downloadButton.setBackgroundResource(R.drawable.ib_download);
      downloadButton.setOnClickListener(new DownloadClickListener(this, this.book));
    }
    else if (this.book.getDownloadStatus() == -1)
    {
      downloadButton.setBackgroundResource(R.drawable.ib_download);
      downloadButton.setOnClickListener(new DownloadingClickListener(this, this.book));
    }
  }
}

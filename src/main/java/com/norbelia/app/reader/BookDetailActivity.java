package com.norbelia.app.reader;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbelia.app.reader.adapter.SearchImageLoaderCallback;
import com.norbelia.app.reader.bean.Book;
import com.norbelia.app.reader.util.ImageLoader;
import com.norbelia.app.reader.util.LogUtil;
import com.norbelia.app.reader.util.ToolUtil;

/**
 * Requires intent extras: "type" (tab number, default 1) and a Serializable "book". An intent with
 * no extras makes getExtras() null.
 */
public class BookDetailActivity extends AActivity
{
  Book book;
  private Button actionButton;
  private int bookType = 1;

  @Override
  protected void myCreate(Bundle paramBundle)
  {
    Intent localIntent = getIntent();
    this.bookType = localIntent.getIntExtra("type", 1);
    this.book = ((Book)localIntent.getExtras().getSerializable("book"));
    // True selects the detail layout, which setupViews looks up next.
    showTabContent(this.bookType, true);
    setupViews();
  }

  public void setupViews()
  {
    // Replaces the tab title set by showTabContent with the book name.
    this.titleView.setText(this.book.getName());
    this.actionButton = ((Button)findViewById(2131362070));
    this.actionButton.setVisibility(0);
    BackClickListener localBackClickListener = new BackClickListener(this);
    this.actionButton.setOnClickListener(localBackClickListener);
    ImageView localImageView = (ImageView)findViewById(2131361834);
    SearchImageLoaderCallback localSearchImageLoaderCallback = new SearchImageLoaderCallback(localImageView);
    Bitmap localBitmap = ImageLoader.loadImage(this.book, localSearchImageLoaderCallback);
    if (localBitmap != null)
      localImageView.setImageBitmap(localBitmap);
    else
      localImageView.setImageResource(2130837546);
    ((TextView)findViewById(2131361836)).setText(this.book.getName());
    ((TextView)findViewById(2131361837)).setText("[作者]:" + this.book.getAuthor());
    TextView localTextView1 = (TextView)findViewById(2131361838);
    if (this.book.getCategory() != null)
      localTextView1.setText("[类别]:" + getResources().getString(ToolUtil.getCategoryStringId(Integer.valueOf(this.book.getCategory()).intValue())));
    else
      localTextView1.setVisibility(8);
    TextView localTextView2 = (TextView)findViewById(2131361841);
    if ((this.book.getTags() != null) && (this.book.getTags().length() > 0))
    {
      localTextView2.setText("[标签]:" + this.book.getTags());
      localTextView2.setVisibility(0);
    }
    else
    {
      localTextView2.setVisibility(8);
    }
    TextView localTextView3 = (TextView)findViewById(2131361839);
    if (this.book.getSize() != null)
    {
      localTextView3.setText("[大小]:" + this.book.getSize());
      localTextView3.setVisibility(0);
    }
    else
    {
      localTextView3.setVisibility(8);
    }
    TextView localTextView4 = (TextView)findViewById(2131361840);
    // A count of zero or less hides the row.
    if (this.book.getDownloadCount() > 0)
    {
      localTextView4.setText("[下载]:" + this.book.getDownloadCount());
      localTextView4.setVisibility(0);
    }
    else
    {
      localTextView4.setVisibility(8);
    }
    ((TextView)findViewById(2131361845)).setText(this.book.getBrief());
    ((Button)findViewById(2131361844)).setOnClickListener(new FavoriteButtonClickListener(this));
    Button localButton = (Button)findViewById(2131361843);
    LogUtil.i("reader", "book=" + this.book);
    // Status 1 opens the reader, 0 starts a download and -1 is in progress. Any other value leaves
    // the button with no listener.
    if (this.book.getDownloadStatus() == 1)
    {
      localButton.setBackgroundResource(2130837576);
      localButton.setOnClickListener(new ReadClickListener(this, this.book));
    }
    else if (this.book.getDownloadStatus() == 0)
    {
      localButton.setBackgroundResource(2130837574);
      localButton.setOnClickListener(new DownloadClickListener(this, this.book));
    }
    else if (this.book.getDownloadStatus() == -1)
    {
      localButton.setBackgroundResource(2130837574);
      localButton.setOnClickListener(new DownloadingClickListener(this, this.book));
    }
  }
}

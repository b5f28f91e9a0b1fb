/*
 * Handles a tap on a book's download control. When offline, it replaces the activity's content
 * with a no-network view whose text links to settings. When online, it asks AdUtil.isDirectOpen3
 * whether the book may proceed and records whether points were spent. It then reports a finished
 * download, opens the download manager for one in progress, or marks the stored book as
 * downloading and starts ToolUtil.downLoadbook. It works through the activity's mDao,
 * contentLayout and noNetView.
 */
package com.norbelia.app.reader;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.zaltetec.api.base.AdUtil;
import com.norbelia.app.reader.bean.Book;
import com.norbelia.app.reader.constants.Constant;
import com.norbelia.app.reader.util.IntentSpan;
import com.norbelia.app.reader.util.OfferUtil;
import com.norbelia.app.reader.util.ToastUtil;
import com.norbelia.app.reader.util.ToolUtil;

public class DownloadClickListener implements View.OnClickListener{

	private AActivity  activity;
	
	private Book book;
	private int clickCount = 0;
	private int retryCount = 0;
	private int errorCount = 0;

	public DownloadClickListener(AActivity activity, Book book){
		this.activity = activity;
		this.book = book;
	}
	@Override
	public void onClick(View v) {
		if (!ToolUtil.contectionTest(this.activity.getApplicationContext())) {
			// The content is cleared first, so the no-network view replaces it and repeated
			// offline taps leave only one copy in the container.
			activity.contentLayout.removeAllViews();
			activity.noNetView = this.activity.getLayoutInflater().inflate(R.layout.state_nonet, null);
			activity.contentLayout.addView(activity.noNetView, LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
			
            // Looked up after the new view is attached, so it resolves to the link inside the
            // freshly added no-network view.
            TextView netSettingTextView = (TextView) this.activity.findViewById(R.id.network_setting);
            String settingLink = this.activity.getString(R.string.setting_link_string);
            SpannableString spannable = new SpannableString(settingLink);
            spannable.setSpan(new IntentSpan(new SettingClickListener(activity)), 0, spannable.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            netSettingTextView.setText(spannable);
            netSettingTextView.setFocusable(true);
            netSettingTextView.setMovementMethod(LinkMovementMethod.getInstance());

		} else {
			// Books from the SHUPENG server take the default point price before the check.
			if(book.getServerType() == Constant.CONSTANT_SERVER_SHUPENG){
				book.setPoints(OfferUtil.getDefaultPoint());
			}
			// A result of 0 or less ends the tap with nothing else done. A result of 1 marks the
			// book as paid with points, and any larger value marks it as not.
			int isDirect = AdUtil.isDirectOpen3(activity,""+book.getId(), book.getPoints(), 0);
			if (isDirect > 0) {
				
				if(isDirect == 1){
					book.setSpendPoint(true);
				}else{
					book.setSpendPoint(false);
				}
				
				if(ToolUtil.isWifi(activity.getApplicationContext())){
					ToastUtil.center(activity.getString(R.string.wifi_info), activity.getApplicationContext());
				}
					//如果本地数据中存在该电子书并且下载成功，则直接提示
					Book oldBook = activity.mDao.getBookByIdASever(book.getId(), book.getServerType());
					// Status 1 counts as finished and -1 as already downloading. Any other status
					// starts a new download.
					if(oldBook != null && oldBook.getDownloadStatus() == 1){
							ToastUtil.center(activity.getString(R.string.downloadSuccess), activity.getApplicationContext());
					}else{
						// A book that is missing from the database is inserted and read back, so
						// oldBook carries the stored row and its bId for the update below.
						if(oldBook == null){
							activity.mDao.insertBook(book);
							oldBook = activity.mDao.getBookByIdASever(book.getId(), book.getServerType());
						}
						if(oldBook.getDownloadStatus() == -1){
							activity.openActivityAndFinish(MgntDownloadActivity.class, 0);
						}else{
							// The stored row is set to -1 before the download starts, so a second
							// tap during the download goes to the download manager instead of
							// starting another one.
							book.setDownloadStatus(-1);
							oldBook.setSpendPoint(book.isSpendPoint());
							activity.mDao.updateBook(oldBook.getbId(), "downloadStatus", "-1");
							ToastUtil.center(activity.getString(R.string.downloading), activity.getApplicationContext());
							
							ToolUtil.downLoadbook(activity, activity.mDao, oldBook);
						}
					}
			}
		}
	}

}

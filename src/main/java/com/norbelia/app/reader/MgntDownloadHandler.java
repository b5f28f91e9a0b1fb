/*
 * Turns messages from the download management screen's loading work into UI changes on the looper
 * of the thread that creates the handler. It reaches straight into the activity's loadingLayout,
 * listLayout and headerLayout fields and calls its setListeners.
 */
package com.norbelia.app.reader;

import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.norbelia.app.reader.util.IntentSpan;
import com.norbelia.app.reader.util.LogUtil;

/**
 * Message 3 hides the loading state and shows the list. Message 4 shows the header with the
 * download title and a link to the ranking. These codes differ from MgntFavoriteHandler's 1 and 2.
 */
final class MgntDownloadHandler extends Handler {
	private MgntDownloadActivity activity;

	MgntDownloadHandler(MgntDownloadActivity a) {
		this.activity = a;
	}

	@Override
	public final void handleMessage(Message msg) {
		LogUtil.i("reader", "Mgnt Handler get message=" + msg.what);
		switch (msg.what) {
		case 3:
			activity.loadingLayout.setVisibility(View.GONE);
			activity.listLayout.setVisibility(View.VISIBLE);
			// setListeners runs only after the list is visible, so list wiring happens once
			// loading is over.
			activity.setListeners();
			break;
		case 4: {
			activity.headerLayout.setVisibility(View.VISIBLE);
			TextView titleView = (TextView)activity.findViewById(R.id.headNoNetTxt);
			titleView.setText(R.string.mgnt_download_title);
			TextView tv = (TextView) activity.findViewById(R.id.nativLinkTxt);
			String string = activity.getString(R.string.favorite_linke_to_rank);
			SpannableString spannableString = new SpannableString(string);
			// The span covers the whole string, so any tap on the text runs
			// DownloadToRankClickListener through IntentSpan.
			spannableString.setSpan(
					new IntentSpan(new DownloadToRankClickListener(activity)),
					0, spannableString.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv.setText(spannableString);
			tv.setFocusable(true);
			// Without LinkMovementMethod the span is drawn, but taps on the TextView never reach
			// it.
			tv.setMovementMethod(LinkMovementMethod.getInstance());
			break;
		}
		default:
			break;
		}
	}
}

/*
 * Shows the results of a keyword search. myCreate takes the keyword from the "key" extra, and
 * setupViews binds the views and then calls doSearch at once. doSearch and loadData check the
 * connection and run SearchTask on a new thread, with SearchResultHandler created on the
 * activity's construction thread. The layouts are shown one at a time: each state method first
 * calls hideAllLayouts, then shows contentLayout and its own layout. Paging goes through the
 * footer's SearchLoadMoreClickListener and then runAfterLoadMore.
 */
package com.norbelia.app.reader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norbelia.app.reader.adapter.SearchListAdapter;
import com.norbelia.app.reader.util.IntentSpan;
import com.norbelia.app.reader.util.LogUtil;
import com.norbelia.app.reader.util.ToastUtil;
import com.norbelia.app.reader.util.ToolUtil;

public class SearchResultActivity extends AActivity {
	private TextView titleView;
	private Button closeButton;
	private LinearLayout contentLayout, loadingLayout, listLayout,
			noContentLayout, noNetLayout;
	private ListView resultList;
	private View footerView;
	Handler handler = new SearchResultHandler(this);
	SearchListAdapter searchAdapter;
	ProgressBar progressBar;
	/**
	 * Replaced in myCreate by the "key" extra, which is null when the extra is missing. doSearch
	 * treats null the same as empty.
	 */
	private String keyword = "";

	/**
	 * contentLayout is hidden here too, so each state method has to make it visible again.
	 */
	private void hideAllLayouts() {
		contentLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.GONE);
		listLayout.setVisibility(View.GONE);
		noContentLayout.setVisibility(View.GONE);
		noNetLayout.setVisibility(View.GONE);
	}

	/**
	 * Example: the screen is opened without a "key" extra. Then keyword is null, the toast is
	 * shown and the method returns. Only contentLayout, shown in setupViews, stays visible.
	 */
	public void doSearch(String key) {
		LogUtil.i("reader", "doSearch, keyword=" + key);
		if (key == null || key.equals("")) {
			ToastUtil.center(getString(R.string.please_input_search_key),
					getApplicationContext());
			return;
		}
		// With no connection the loading layout is hidden and the no-network state is shown.
		// Loading is made visible only on the branch that starts the thread.
		if (!ToolUtil.contectionTest(getApplicationContext())) {
			LogUtil.i("reader", "network error");
			loadingLayout.setVisibility(View.GONE);
			setupNonetViews();
		} else {
			loadingLayout.setVisibility(View.VISIBLE);
			new Thread(new SearchTask(this, CONSTANT_SEARCH_TYPE_SEARCH, key)).start();
		}
	}

	/**
	 * Works like doSearch, but the caller picks the search type and there is no empty-keyword
	 * check. The loading layout is shown before the connection check.
	 */
	public void loadData(String type, String word) {
		LogUtil.i("reader", "loadData,type=" + type + ",keyword=" + word);
		loadingLayout.setVisibility(View.VISIBLE);
		if (!ToolUtil.contectionTest(getApplicationContext())) {
			LogUtil.i("reader", "network error");
			loadingLayout.setVisibility(View.GONE);
			setupNonetViews();
		} else {
			LogUtil.i("reader",
					"network is ok, start to a new thread to get data");
			new Thread(new SearchTask(this, type, word)).start();
		}
	}

	@Override
	protected void myCreate(Bundle savedInstanceState) {
		showTabContent(CONSTANT_MENU_SEARCHRESULT, false);
		Intent intent = getIntent();
		keyword = intent.getStringExtra("key");
		setupViews();

	}

	/**
	 * Used after a further page arrives. The footer goes away once hasMore is false. The list
	 * scrolls back to row 0, and the footer spinner is hidden.
	 */
	@Override
	public void runAfterLoadMore() {
		if (!searchAdapter.hasMore) {
			resultList.removeFooterView(footerView);
		}
		searchAdapter.notifyDataSetChanged();
		resultList.setSelection(0);
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * Shows the results. The footer of an earlier search is removed; it is added again before
	 * setAdapter, and only when more pages exist.
	 */
	public void setListeners() {
		hideAllLayouts();
		contentLayout.setVisibility(View.VISIBLE);
		listLayout.setVisibility(View.VISIBLE);
		resultList.removeFooterView(footerView);
		if (searchAdapter.hasMore) {
			resultList.addFooterView(footerView);
			footerView
					.setOnClickListener(new SearchLoadMoreClickListener(this));
		}
		resultList.setAdapter(searchAdapter);
		resultList.setOnItemClickListener(new SearchResultItemClickListener(
				this));
	}

	/**
	 * Sets the no-result text every time, so the message does not depend on what the layout held
	 * before.
	 */
	public void setupNocontentViews() {
		hideAllLayouts();
		contentLayout.setVisibility(View.VISIBLE);
		noContentLayout.setVisibility(View.VISIBLE);
		TextView tv = (TextView) findViewById(R.id.noContentText);
		tv.setText(getString(R.string.no_search_result));
	}

	/**
	 * The whole message is one clickable span that opens the wireless settings through
	 * SettingClickListener.
	 */
	public void setupNonetViews() {
		hideAllLayouts();
		contentLayout.setVisibility(View.VISIBLE);
		noNetLayout.setVisibility(View.VISIBLE);
		TextView tv = (TextView) findViewById(R.id.noNetTxt);
		String string = getString(R.string.nonet);
		SpannableString spannableString = new SpannableString(string);
		spannableString.setSpan(new IntentSpan(new SettingClickListener(this)),
				0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setText(spannableString);
		tv.setFocusable(true);
		tv.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * All layouts must be bound before doSearch at the end, because doSearch and the state methods
	 * use loadingLayout and the other layout fields.
	 */
	public void setupViews() {
		contentLayout = (LinearLayout) findViewById(R.id.headerLayout);
		loadingLayout = (LinearLayout) this.findViewById(R.id.loadingLayout);
		listLayout = (LinearLayout) findViewById(R.id.listLayout);
		noContentLayout = (LinearLayout) findViewById(R.id.nocontentLayout);
		noNetLayout = (LinearLayout) findViewById(R.id.nonetLayout);
		hideAllLayouts();

		resultList = (ListView) findViewById(R.id.result_list);
		LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent. setListeners attaches it only when more pages exist.
		footerView = mInflater.inflate(R.layout.list_footer, null, false);
		progressBar = (ProgressBar) footerView.findViewById(R.id.loadingBar);

		contentLayout.setVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(R.id.detail_title);
		closeButton = (Button) findViewById(R.id.btn_rigth);
		titleView.setText("搜索");
		closeButton.setVisibility(View.VISIBLE);
		closeButton.setOnClickListener(new SearchResultCloseListener(this));
		EditText editText = (EditText) findViewById(R.id.w);
		TextView searchButton = (TextView) findViewById(R.id.s);
		// This listener gets the same EditText, so a new keyword can be searched from this screen.
		searchButton.setOnClickListener(new SearchResultSearchListener(this,
				editText));
		// Runs last, after every view and listener has been set up.
		doSearch(keyword);

	}

}

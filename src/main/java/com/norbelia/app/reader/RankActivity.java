/*
 * Shows one ranked book list (hot, recommend, newly or all), with an ad gallery and a row of
 * filter radio buttons. myCreate reads the "type" extra, binds views in setupViews and calls
 * loadRankData, which maps the rank type to a search type and calls loadData. loadData checks the
 * connection and runs RankSearchThread on a new thread. RankHandler brings the result back to
 * setListeners (list) or setupNocontentViews (empty). Choosing another filter passes that rank
 * type to openActivityAndFinish instead of reloading in place. The list footer drives paging
 * through RankLoadMoreClickListener and runAfterLoadMore.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norbelia.app.reader.adapter.GalleryAdapter;
import com.norbelia.app.reader.adapter.SearchListAdapter;
import com.norbelia.app.reader.util.IntentSpan;
import com.norbelia.app.reader.util.LogUtil;
import com.norbelia.app.reader.util.ToolUtil;
import com.norbelia.app.reader.view.AdGallery;

public class RankActivity extends AActivity implements RadioGroup.OnCheckedChangeListener {
	private AdGallery adGallery;
	private GalleryAdapter galleryAdapter = null;
	/**
	 * Created with the activity, so it handles RankHandler messages on the looper of the thread
	 * that constructs the activity.
	 */
	protected Handler handler = new RankHandler(this);
	/**
	 * 推荐，热门，最新 ，全部
	 */
	private RadioButton hotRadio, newlyRadio, allRadio, recommendRadio;
	private LinearLayout headerLayout, filterLayout, loadingLayout,
			listLayout, noContentLayout, noNetLayout;
	private ListView listView;
	private View footerView;
	protected SearchListAdapter adapter;
	/**
	 * Set once in myCreate from the "type" extra. It chooses both the search type in loadRankData
	 * and the highlighted radio in setupViews.
	 */
	private int rankType;
	ProgressBar progressBar;

	/**
	 * headerLayout and filterLayout are left alone, so the header and filter row stay visible in
	 * every state.
	 */
	private void hideAllLayouts() {
		loadingLayout.setVisibility(View.GONE);
		listLayout.setVisibility(View.GONE);
		noContentLayout.setVisibility(View.GONE);
		noNetLayout.setVisibility(View.GONE);
	}

	/**
	 * Shows the loading layout first. With no connection it hides it again and shows the
	 * no-network state, and no thread is started. Otherwise the search runs off the UI thread, and
	 * the outcome arrives later through the handler.
	 */
	public void loadData(String type, String keyword) {
		LogUtil.i("reader", "loadData,type=" + type + ",keyword=" + keyword);
		loadingLayout.setVisibility(View.VISIBLE);
		if (!ToolUtil.contectionTest(getApplicationContext())) {
			LogUtil.i("reader", "network error");
			loadingLayout.setVisibility(View.GONE);
			setupNonetViews();
		} else {
			LogUtil.i("reader",
					"network is ok, start to a new thread to get data");
			new Thread(new RankSearchThread(this, type, keyword)).start();
		}
	}

	/**
	 * Each rank constant maps to the matching search type with the placeholder keyword "noused".
	 * The switch has no default, so an unknown rankType starts no load and the screen stays as
	 * setupViews left it.
	 */
	public void loadRankData() {

		switch (rankType) {
		case CONSTANT_RANK_HOT: {
			loadData(CONSTANT_SEARCH_TYPE_HOT, "noused");
			break;
		}
		case CONSTANT_RANK_RECOMMEND: {
			loadData(CONSTANT_SEARCH_TYPE_RECOMMEND, "noused");
			break;
		}
		case CONSTANT_RANK_NEWLY: {
			loadData(CONSTANT_SEARCH_TYPE_NEWLY, "noused");
			break;
		}
		case CONSTANT_RANK_ALL: {
			loadData(CONSTANT_SEARCH_TYPE_ALL, "noused");
			break;
		}

		}
	}

	@Override
	protected void myCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		showTabContent(CONSTANT_MENU_RANK, false);
		// Defaults to the hot list when the extra is absent. setupViews must run before loadRankData,
		// because loadData uses loadingLayout.
		rankType = intent.getIntExtra("type", CONSTANT_RANK_HOT);
		setupViews();
		loadRankData();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// An id that matches none of the four buttons does nothing.
		switch (checkedId) {
		case R.id.hotRadio:
			openActivityAndFinish(RankActivity.class, CONSTANT_RANK_HOT);
			break;
		case R.id.newlyRadio:
			openActivityAndFinish(RankActivity.class, CONSTANT_RANK_NEWLY);
			break;
		case R.id.allRadio:
			openActivityAndFinish(RankActivity.class, CONSTANT_RANK_ALL);
			break;
		case R.id.recommendRadio:
			openActivityAndFinish(RankActivity.class, CONSTANT_RANK_RECOMMEND);
			break;
		}
	}

	/**
	 * Called after another page has been loaded. The footer is dropped once the adapter reports no
	 * more pages. The list then jumps to row 0, and the footer's progress bar is hidden again.
	 */
	@Override
	public void runAfterLoadMore() {
		if (!adapter.hasMore) {
			listView.removeFooterView(footerView);
		}
		adapter.notifyDataSetChanged();
		listView.setSelection(0);
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * The footer is added before setAdapter, the order that older ListView versions require for
	 * footers. It appears only when adapter.hasMore is true.
	 */
	public void setListeners() {
		hideAllLayouts();
		listLayout.setVisibility(View.VISIBLE);
		if (adapter.hasMore) {
			listView.addFooterView(footerView);
			footerView.setOnClickListener(new RankLoadMoreClickListener(this));
		}
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new RankItemClickListener(this));
	}

	public void setupNocontentViews() {
		hideAllLayouts();
		noContentLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * The whole no-network message is a link. SettingClickListener opens the wireless settings
	 * from it.
	 */
	public void setupNonetViews() {
		hideAllLayouts();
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
	 * The footer is inflated with no parent. It stays off the list until setListeners adds it, and
	 * progressBar is looked up inside it.
	 */
	public void setupViews() {
		headerLayout = (LinearLayout) findViewById(R.id.rankHeaderLayout);
		filterLayout = (LinearLayout) findViewById(R.id.filterLayout);
		loadingLayout = (LinearLayout) this.findViewById(R.id.loadingLayout);
		listLayout = (LinearLayout) findViewById(R.id.listLayout);
		noContentLayout = (LinearLayout) findViewById(R.id.nocontentLayout);
		noNetLayout = (LinearLayout) findViewById(R.id.nonetLayout);

		listView = (ListView) findViewById(R.id.result_list);
		LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		footerView = mInflater.inflate(R.layout.list_footer, null, false);
		progressBar = (ProgressBar) footerView.findViewById(R.id.loadingBar);
		adGallery = (AdGallery) findViewById(R.id.ad_gallery);
		adGallery.setVisibility(View.VISIBLE);
		// The gallery adapter and its click listener are set only when the gallery has no adapter
		// yet.
		if (adGallery.getAdapter() == null) {
			galleryAdapter = new GalleryAdapter(this);
			adGallery.setAdapter(galleryAdapter);
			adGallery
					.setOnItemClickListener(new RankGalleryItemClickListener(
							this));
		}
		RadioGroup selectionRadioGroup = (RadioGroup) findViewById(R.id.filerGroup);
		selectionRadioGroup.setOnCheckedChangeListener(this);// 注册RadioGroup的状态改变监听器
		hotRadio = (RadioButton) findViewById(R.id.hotRadio);
		newlyRadio = (RadioButton) findViewById(R.id.newlyRadio);
		allRadio = (RadioButton) findViewById(R.id.allRadio);
		recommendRadio = (RadioButton) findViewById(R.id.recommendRadio);
		// Only the background of the button is changed; no button is checked here. The default
		// case highlights the hot button, the same one used when the extra is missing.
		switch (rankType) {
		case CONSTANT_RANK_HOT: {
			hotRadio.setBackgroundResource(R.drawable.radio_left_o);
			break;
		}
		case CONSTANT_RANK_RECOMMEND: {
			recommendRadio.setBackgroundResource(R.drawable.radio_middle_o);
			break;
		}
		case CONSTANT_RANK_NEWLY: {
			newlyRadio.setBackgroundResource(R.drawable.radio_middle_o);
			break;
		}
		case CONSTANT_RANK_ALL: {
			allRadio.setBackgroundResource(R.drawable.radio_right_o);
			break;
		}
		default:
			hotRadio.setBackgroundResource(R.drawable.radio_left_o);
		}

	}
}

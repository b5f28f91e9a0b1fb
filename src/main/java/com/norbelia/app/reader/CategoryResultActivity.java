/*
 * Shows the book list for one category passed in the launching intent. The loading, empty,
 * no-network and content states are swapped inside one layout. myCreate reads the category and an
 * optional author from the intent. setupViews then finds the views, picks a search word and calls
 * loadData, which checks connectivity and runs a CategorySearchThread on a background thread.
 * setListeners, setupNocontentViews and runAfterLoadMore are public entry points that move the
 * screen into a result state, and they read adapter. For the inner-server wuxia category an author
 * radio row is shown, and picking an author restarts this activity with that author instead of
 * reloading in place.
 */
package com.norbelia.app.reader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norbelia.app.reader.adapter.SearchListAdapter;
import com.norbelia.app.reader.bean.BookCategory;
import com.norbelia.app.reader.util.IntentSpan;
import com.norbelia.app.reader.util.LogUtil;
import com.norbelia.app.reader.util.ToolUtil;

public class CategoryResultActivity extends AActivity implements RadioGroup.OnCheckedChangeListener{

	private LinearLayout authorLayout, noContentLayout, noNetLayout;
	/**
	 * Left package-private, like adapter, progressBar and handler, so other classes in this
	 * package can reach them.
	 */
	LinearLayout loadingLayout, contentLayout;
	
	private TextView titleText;
	
	private ListView listView;
	/**
	 * Must be assigned before setListeners or runAfterLoadMore runs, since both read its hasMore
	 * flag.
	 */
	SearchListAdapter adapter;
	
	private View footerView;
	ProgressBar progressBar;
	
	/**
	 * Set from the intent in myCreate and dereferenced by nearly every method, so the launching
	 * intent must carry a BookCategory under "category".
	 */
	private BookCategory category;
	/**
	 * Overwritten in myCreate by the intent extra, which may be null. setupViews falls back to the
	 * first author string when the value is null, empty or not one of the four known values.
	 */
	private String author = "";
	
	private Button actionButton;
	private RadioButton jinyongRadio,guolongRadio,huangyiRadio,otherRadio;
	
	/**
	 * Created with this activity while the object is built, before myCreate runs.
	 */
	Handler handler = new CategoryResultHandler(this);

	@Override
	protected void myCreate(Bundle savedInstanceState) {

		Intent intent = getIntent();
		// getExtras() returns null when the intent has no extras, so launching this screen without
		// a bundle fails here.
		category = (BookCategory) intent.getExtras().get("category");
		author = intent.getStringExtra("author");
		
		showTabContent(CONSTANT_MENU_CATEGORYRESULT, false);
		
		setupViews();
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The chosen author travels only through the new intent. The default branch maps an
		// unknown id to the same string as the first button.
		String author = null ;
		switch (checkedId) {
		case R.id.jinyong_rb:
			author = "金庸";
			break;
		case R.id.guolong_rb:
			author = "古龙" ;
			break;
		case R.id.huangyi_rb:
			author = "黄易";
			break;
		case R.id.qita_rb:
			author = "qita";
			break;
		default:
			author = "金庸" ;
			break;
		}
		
		LogUtil.i("reader", "click author:"+author);
		// Rather than reloading in place, a fresh instance is started with the same category and
		// the chosen author, and this one finishes. setupViews then reruns with the new selection
		// highlighted.
		Intent intent = new Intent();
		intent.setClass(this, CategoryResultActivity.class );
		Bundle bundle = new Bundle();
		bundle.putSerializable("category", category);
		intent.putExtras(bundle);
		intent.putExtra("author", author);
		startActivity(intent);
		finish();
	}
	
	/**
	 * The search word depends on the category. A non-inner server sends the category's cId and
	 * ScId as word and word2 with the category search type. The inner wuxia category switches to
	 * the wuxia search type and sends the current author. Any other inner category sends keyword,
	 * so keyword is used only in that last branch.
	 */
	public void loadData(String keyword){
		LogUtil.i("reader", "loadData keyword="+keyword);
		// The loading view is shown first and hidden again if the connectivity check fails, so
		// that only the no-network state remains visible.
		loadingLayout.setVisibility(View.VISIBLE);
		if (!ToolUtil.contectionTest(getApplicationContext())) {
			LogUtil.i("reader", "network error");
			loadingLayout.setVisibility(View.GONE);
			setupNonetViews();
			return;
		}
		
		String type = CONSTANT_SEARCH_TYPE_CATEGORY;
		String word = "";
		String word2 = "";
		if(category.getServerType() != CONSTANT_SERVER_INNER){
			word =  String.valueOf(category.getcId());
			word2 =  String.valueOf(category.getScId());
		}else if(category.getServerType() == CONSTANT_SERVER_INNER && category.getId() == CONSTANT_CATEGORY_WUXIA){
			type = CONSTANT_SEARCH_TYPE_WUXIA;
			word = author;
		}else{
			word = keyword;
		}

		LogUtil.i("reader", "network is ok, start to a new thread to get data");
		
		// The fetch runs off the UI thread and receives this activity together with all four
		// search values.
		Thread thread = new Thread(new CategorySearchThread(this,category.getServerType(), type, word,word2));
		thread.start();
	}
	
	/**
	 * Needs category to be set, and ends by calling loadData, so every view it finds must exist
	 * before the search starts.
	 */
	public void setupViews(){
		authorLayout = (LinearLayout) findViewById(R.id.wuxia_layout);
		loadingLayout = (LinearLayout) findViewById(R.id.state_loading);
		contentLayout = (LinearLayout) findViewById(R.id.content_layout);
		noContentLayout = (LinearLayout) findViewById(R.id.state_nocontent);
		noNetLayout = (LinearLayout) findViewById(R.id.state_nonet);
		// Clears every state view. For the inner wuxia category it shows the author row again.
		hideStateViews();
		
        listView = (ListView) findViewById(R.id.category_list);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent. It is added to the list only in setListeners, and only when
		// more results exist.
		footerView = inflater.inflate(R.layout.list_footer, null, false);
		progressBar = (ProgressBar) footerView.findViewById(R.id.loadingBar);
		
		titleText = (TextView)findViewById(R.id.head_title);
		actionButton = (Button) findViewById(R.id.head_action);
		
        titleText.setText(getResources().getString(ToolUtil.getCategoryStringId(category.getId())));
        
        loadingLayout.setVisibility(View.VISIBLE);
        
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setOnClickListener(new CategoryResultCloseListener(this));
        
        // Only the inner wuxia category gets author buttons and an author-based search. Every
        // other category passes its id as text.
        if(category.getId() == CONSTANT_CATEGORY_WUXIA && category.getServerType() == CONSTANT_SERVER_INNER){
        	authorLayout.setVisibility(View.VISIBLE);
        	RadioGroup radioGroup = (RadioGroup) findViewById(R.id.wuxia_author);
            radioGroup.setOnCheckedChangeListener(this);
        	
            jinyongRadio = (RadioButton) findViewById(R.id.jinyong_rb);
            guolongRadio = (RadioButton) findViewById(R.id.guolong_rb);
            huangyiRadio = (RadioButton) findViewById(R.id.huangyi_rb);
            otherRadio = (RadioButton) findViewById(R.id.qita_rb);
            
            // Highlights the button that matches the incoming author by swapping its background. A
            // null, empty or unknown author falls back to the first button and its string, so
            // loadData never receives an empty author on this path.
            String tempAuthor = author;
            
            if(category.getId() == CONSTANT_CATEGORY_WUXIA && category.getServerType() == CONSTANT_SERVER_INNER){
    			if(tempAuthor == null || tempAuthor.length() <=0 ){
        			author = "金庸";
        			jinyongRadio.setBackgroundResource(R.drawable.leftsegment_press);
        		}else{
        			
        			if(tempAuthor.equals("金庸")){
        				jinyongRadio.setBackgroundResource(R.drawable.leftsegment_press);
        			}else if(tempAuthor.equals("古龙")){
        				guolongRadio.setBackgroundResource(R.drawable.midsegment_press);
        			}else if(tempAuthor.equals("黄易")){
        				huangyiRadio.setBackgroundResource(R.drawable.midsegment_press);
        			}else if(tempAuthor.equals("qita")){
        				otherRadio.setBackgroundResource(R.drawable.rightsegment_press);
        			}else{
        				author = "金庸";
        				jinyongRadio.setBackgroundResource(R.drawable.leftsegment_press);
        			}
        		}
            }
            loadData(author);
        }else{
        	// For example, a category with id 7 passes "7", which loadData uses only for an inner
        	// category that is not wuxia.
        	loadData(String.valueOf(category.getId()));
        }
		
	}

	/**
	 * Moves the screen to the content state and binds adapter. The footer is added before
	 * setAdapter because older Android versions reject addFooterView after an adapter is set.
	 */
	public void setListeners() {
		hideStateViews();
		contentLayout.setVisibility(View.VISIBLE);
    	
    	if(adapter.hasMore){
    		listView.addFooterView(footerView);
    		footerView.setOnClickListener(new LoadMoreClickListener(this));
    	}
		
        listView.setAdapter(adapter);
        
        listView.setOnItemClickListener(new CategoryResultItemClickListener(this));
	}

	/**
	 * Shows only the empty state, plus the author row for the inner wuxia category.
	 */
	public void setupNocontentViews(){
		hideStateViews();
		noContentLayout.setVisibility(View.VISIBLE);
		
	}
	
	/**
	 * Turns the whole settings text into one clickable span that runs SettingClickListener.
	 * LinkMovementMethod is what lets the span receive taps.
	 */
	public void setupNonetViews(){
		hideStateViews();
        noNetLayout.setVisibility(View.VISIBLE);
        TextView netSettingTextView = (TextView) findViewById(R.id.network_setting);
        String settingLink = getString(R.string.setting_link_string);
        SpannableString spannable = new SpannableString(settingLink);
        spannable.setSpan(new IntentSpan(new SettingClickListener(this)), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        netSettingTextView.setText(spannable);
        netSettingTextView.setFocusable(true);
        netSettingTextView.setMovementMethod(LinkMovementMethod.getInstance());

	}
	
	private void hideStateViews(){
		authorLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.GONE);
		contentLayout.setVisibility(View.GONE);
		noContentLayout.setVisibility(View.GONE);
		noNetLayout.setVisibility(View.GONE);
		
		if(category.getId() == CONSTANT_CATEGORY_WUXIA && category.getServerType() == CONSTANT_SERVER_INNER){
			authorLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void runAfterLoadMore() {
		if(!adapter.hasMore){
			listView.removeFooterView(footerView);
    	}
    	adapter.notifyDataSetChanged();
		listView.setSelection(0);
		progressBar.setVisibility(View.GONE);
	}
}

/*
 * Base screen for the reader app. onCreate copies shared data from the application object, lays
 * out the common main layout with its title bar, nav buttons and content area, runs the one-time
 * update and message checks, and then calls the subclass's myCreate. Subclasses fill the content
 * area through showTabContent and open other screens with the intent helpers. Back and the exit
 * menu item open a quit dialog, and onResume closes the screen when the application's exit flag is
 * set.
 */
package com.norbelia.app.reader;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbelia.app.reader.bean.Book;
import com.norbelia.app.reader.bean.BookCategory;
import com.norbelia.app.reader.constants.Constant;
import com.norbelia.app.reader.dao.Dao;
import com.norbelia.app.reader.util.AppMessage;
import com.norbelia.app.reader.util.LogUtil;
import com.norbelia.app.reader.util.Update;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import org.geometerplus.zlibrary.ui.android.library.ZLAndroidApplication;

public abstract class AActivity extends Activity
  implements Constant
{
  protected LinearLayout contentLayout;
  protected View bodyView;
  View noNetView;
  protected TextView titleView;
  private RelativeLayout titleBar;
  /**
   * These four hold the same references as the application object at onCreate time, so the screens
   * read shared instances.
   */
  public Dao mDao = null;
  public HashMap mHashMap = null;
  public HashMap mHashMapShupeng = null;
  public List mShupengCategoryList = null;
  private Button shelfButton = null;
  private Button categoryButton = null;
  private Button rankButton = null;
  private Button searchButton = null;
  private Button mgntButton = null;
  private int appId = 0;
  protected int currentVersionCode = 0;
  Handler handler = new UpdateMessageHandler(this);

  /**
   * Starts BookDetailActivity with the tab type as the int extra "type" and the book as the
   * serializable extra "book"; BookDetailActivity.myCreate reads both keys.
   */
  protected final void openBookDetail(int type, Book book)
  {
    Intent intent = new Intent();
    intent.setClass(this, BookDetailActivity.class);
    intent.putExtra("type", type);
    Bundle bundle = new Bundle();
    bundle.putSerializable("book", book);
    intent.putExtras(bundle);
    startActivity(intent);
  }

  /**
   * Marks the tab's nav button, picks a title string and a layout for the tab, then inflates that
   * layout into contentLayout. The title bar is hidden for the five main tabs and left as it is
   * for the two result tabs.
   */
  protected final void showTabContent(int tab, boolean detail)
  {
    String title = getResources().getString(R.string.menu_tab_shelf);
    int layout = R.layout.book_shelf;
    // An unknown tab value keeps the shelf title and layout and marks no button.
    switch (tab)
    {
    case CONSTANT_MENU_SHELF:
      this.shelfButton.setBackgroundResource(R.drawable.icon_menu_shelf);
      title = getResources().getString(R.string.menu_tab_shelf);
      this.titleBar.setVisibility(View.GONE);
      layout = R.layout.book_shelf;
      break;
    case CONSTANT_MENU_RANK:
      this.rankButton.setBackgroundResource(R.drawable.icon_menu_rank);
      this.titleBar.setVisibility(View.GONE);
      layout = R.layout.rank;
      break;
    case CONSTANT_MENU_CATEGORY:
      this.categoryButton.setBackgroundResource(R.drawable.icon_menu_category);
      title = getResources().getString(R.string.menu_tab_category);
      layout = R.layout.category;
      this.titleBar.setVisibility(View.GONE);
      break;
    case CONSTANT_MENU_SEARCH:
      this.searchButton.setBackgroundResource(R.drawable.icon_menu_search);
      title = getResources().getString(R.string.menu_tab_mgnt);
      layout = R.layout.search;
      this.titleBar.setVisibility(View.GONE);
      break;
    case CONSTANT_MENU_MGNT:
      this.mgntButton.setBackgroundResource(R.drawable.icon_menu_mgnt);
      title = getResources().getString(R.string.menu_tab_mgnt);
      layout = R.layout.mgnt;
      this.titleBar.setVisibility(View.GONE);
      break;
    case CONSTANT_MENU_CATEGORYRESULT:
      this.categoryButton.setBackgroundResource(R.drawable.icon_menu_category);
      title = getResources().getString(R.string.menu_tab_category);
      layout = R.layout.category_result;
      break;
    case CONSTANT_MENU_SEARCHRESULT:
      this.searchButton.setBackgroundResource(R.drawable.icon_menu_search);
      title = getResources().getString(R.string.menu_tab_category);
      layout = R.layout.search_result;
      break;
    default:
      break;
    }
    // Detail mode replaces whichever layout the tab chose with the book detail layout and shows
    // the title bar, but keeps the tab's button marking and title.
    if (detail)
    {
      layout = R.layout.book_detail;
      this.titleBar.setVisibility(View.VISIBLE);
    }
    this.titleView.setText(title);
    View content = getLayoutInflater().inflate(layout, null);
    // Views are appended, so a second call stacks a second content view.
    this.contentLayout.addView(content, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
  }

  /**
   * Moves to another screen in place of this one: the new activity gets "type" as an extra, and
   * this one is finished right after starting it.
   */
  protected final void openActivityAndFinish(Class activityClass, int type)
  {
    Intent intent = new Intent();
    intent.setClass(this, activityClass);
    intent.putExtra("type", type);
    startActivity(intent);
    finish();
  }

  /**
   * Only the inner server type and the id are set on the category passed as "category".
   */
  protected final void openCategoryResult(int categoryId)
  {
    BookCategory category = new BookCategory();
    category.setServerType(CONSTANT_SERVER_INNER);
    category.setId(categoryId);
    Intent intent = new Intent();
    intent.setClass(this, CategoryResultActivity.class);
    Bundle bundle = new Bundle();
    bundle.putSerializable("category", category);
    intent.putExtras(bundle);
    startActivity(intent);
  }

  /**
   * Subclass hook called last in onCreate, after the views are found and the one-time checks have
   * started, so contentLayout and titleView are ready to use.
   */
  protected abstract void myCreate(Bundle savedInstanceState);

  /**
   * Dialog ids: 2 is the quit confirmation, whose positive button runs ExitAppDialogListener; 3
   * inflates the about layout and 4 the help layout. Any other id returns null.
   */
  @Override
  protected Dialog onCreateDialog(int id)
  {
    AlertDialog dialog = null;
    switch (id)
    {
    case 2:
      dialog = new AlertDialog.Builder(this).setIcon(R.drawable.icon).setTitle(R.string.app_title).setMessage(R.string.dialog_label_quit_message).setPositiveButton(R.string.dialog_label_submit, new ExitAppDialogListener(this)).setNegativeButton(R.string.dialog_label_cancel, null).create();
      break;
    case 3:
    {
      View view = LayoutInflater.from(this).inflate(R.layout.about, null);
      dialog = new AlertDialog.Builder(this).setTitle("关于").setView(view).create();
      dialog.show();
      break;
    }
    case 4:
    {
      View view = LayoutInflater.from(this).inflate(R.layout.help, null);
      dialog = new AlertDialog.Builder(this).setTitle("帮助").setView(view).create();
      dialog.show();
      break;
    }
    default:
      break;
    }
    return dialog;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    // The third argument is the order, so About (order 1) is listed before Update (order 2); item
    // ids are mapped to dialogs in onOptionsItemSelected.
    menu.add(0, 1, 2, "升级").setIcon(R.drawable.icon_menu_update);
    menu.add(0, 2, 1, "关于").setIcon(R.drawable.icon_menu_about);
    menu.add(0, 3, 3, "帮助").setIcon(R.drawable.icon_menu_help);
    menu.add(0, 4, 4, "退出").setIcon(R.drawable.icon_menu_exit);
    return true;
  }

  /**
   * Must run after setContentView, since each button is looked up in the current layout; one
   * listener instance serves all five buttons.
   */
  public void findViews()
  {
    this.shelfButton = ((Button)findViewById(R.id.shelf_button));
    this.categoryButton = ((Button)findViewById(R.id.category_button));
    this.rankButton = ((Button)findViewById(R.id.rank_button));
    this.searchButton = ((Button)findViewById(R.id.search_button));
    this.mgntButton = ((Button)findViewById(R.id.mgnt_button));
    NavButtonClickListener navButtonClickListener = new NavButtonClickListener(this);
    this.shelfButton.setOnClickListener(navButtonClickListener);
    this.categoryButton.setOnClickListener(navButtonClickListener);
    this.rankButton.setOnClickListener(navButtonClickListener);
    this.searchButton.setOnClickListener(navButtonClickListener);
    this.mgntButton.setOnClickListener(navButtonClickListener);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    LogUtil.i("reader", "onCreate:" + this);
    super.onCreate(savedInstanceState);
    MobclickAgent.updateOnlineConfig(this);
    ZLAndroidApplication application = (ZLAndroidApplication)getApplication();
    this.mDao = application.mDao;
    this.mHashMap = application.mHashMap;
    this.mHashMapShupeng = application.mHashMapShupeng;
    this.mShupengCategoryList = ZLAndroidApplication.mShupengCategoryList;
    setContentView(R.layout.main);
    this.contentLayout = ((LinearLayout)findViewById(R.id.include_main_box));
    this.titleBar = ((RelativeLayout)findViewById(R.id.layout_top_box));
    this.titleView = ((TextView)findViewById(R.id.tv_app_tab_title));
    findViews();
    // The app id string resource is parsed as an integer; a non-numeric value would throw
    // NumberFormatException here and stop onCreate.
    this.appId = Integer.valueOf(getString(R.string.app_id)).intValue();
    // The flag lives on the application object, so the update check runs only in the first
    // AActivity created in the process, not in every screen.
    if (!application.isCheckUpdate)
    {
      PackageManager packageManager = getPackageManager();
      try
      {
        // If the package lookup fails, the stack trace is printed and the version code stays 0 for
        // the update check.
        this.currentVersionCode = packageManager.getPackageInfo(getPackageName(), 0).versionCode;
      }
      catch (PackageManager.NameNotFoundException e)
      {
        e.printStackTrace();
      }
      new Update(this, this.appId, this.currentVersionCode, new UpdateCheckListener(this));
      application.isCheckUpdate = true;
    }
    // Same once-per-process guard, here for fetching app messages through AppMessage.
    if (!application.isCheckMessage)
    {
      new AppMessage(this, this.mDao, this.appId, new NetMessageListener(this));
      application.isCheckMessage = true;
    }
    myCreate(savedInstanceState);
  }

  @Override
  protected void onDestroy()
  {
    LogUtil.i("reader", "onDestroy:" + this);
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    boolean handled;
    // Back opens the exit confirmation (dialog 2) instead of closing the screen.
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      showDialog(2);
      handled = false;
    }
    else
    {
      handled = super.onKeyDown(keyCode, event);
    }
    return handled;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // Menu item 2 opens the about dialog (3), item 3 the help dialog (4) and item 4 the quit
    // dialog (2); other ids open nothing, and the method always returns false.
    switch (item.getItemId())
    {
    case 2:
      showDialog(3);
      break;
    case 3:
      showDialog(4);
      break;
    case 4:
      showDialog(2);
      break;
    default:
      break;
    }
    return false;
  }

  @Override
  public void onPause()
  {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  @Override
  public void onResume()
  {
    super.onResume();
    MobclickAgent.onResume(this);
    LogUtil.e("reader", "onResume ,fag=" + ((ZLAndroidApplication)getApplication()).isExitApp + "," + this);
    // The exit flag is application-wide, so once it is set every AActivity finishes when it next
    // resumes, closing the screens under the current one in turn.
    if (((ZLAndroidApplication)getApplication()).isExitApp)
      finish();
  }

  /**
   * Empty hook for subclasses to override; nothing in this class calls it.
   */
  public void runAfterLoadMore()
  {
  }

}

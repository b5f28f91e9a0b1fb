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

/**
 * Base for the tabbed screens. onCreate builds the shared title bar, tab buttons and content area,
 * then hands over to the subclass through myCreate.
 */
public abstract class AActivity extends Activity
  implements Constant
{
  protected LinearLayout contentLayout;
  protected View bodyView;
  View noNetView;
  protected TextView titleView;
  private RelativeLayout titleBar;
  public Dao mDao = null;
  public HashMap mHashMap = null;
  public HashMap mHashMapShupeng = null;
  public List mShupengCategoryList = null;
  private Button firstTabButton = null;
  private Button thirdTabButton = null;
  private Button secondTabButton = null;
  private Button fourthTabButton = null;
  private Button fifthTabButton = null;
  private int appId = 0;
  protected int currentVersionCode = 0;
  Handler handler = new UpdateMessageHandler(this);

  protected final void openBookDetail(int paramInt, Book paramBook)
  {
    Intent localIntent = new Intent();
    localIntent.setClass(this, BookDetailActivity.class);
    localIntent.putExtra("type", paramInt);
    Bundle localBundle = new Bundle();
    localBundle.putSerializable("book", paramBook);
    localIntent.putExtras(localBundle);
    startActivity(localIntent);
  }

  /**
   * Tabs 1 to 7 set a button background, title and layout. Other values keep the first tab's title
   * and layout and mark no button. Tab 2 keeps the default title. Tabs 6 and 7 leave the title bar
   * as it was.
   */
  protected final void showTabContent(int paramInt, boolean paramBoolean)
  {
    String str = getResources().getString(2131165258);
    int i = 2130903054;
    switch (paramInt)
    {
    case 1:
      this.firstTabButton.setBackgroundResource(2130837623);
      str = getResources().getString(2131165258);
      this.titleBar.setVisibility(8);
      i = 2130903054;
      break;
    case 2:
      this.secondTabButton.setBackgroundResource(2130837619);
      this.titleBar.setVisibility(8);
      i = 2130903102;
      break;
    case 3:
      this.thirdTabButton.setBackgroundResource(2130837613);
      str = getResources().getString(2131165260);
      i = 2130903061;
      this.titleBar.setVisibility(8);
      break;
    case 4:
      this.fourthTabButton.setBackgroundResource(2130837621);
      str = getResources().getString(2131165262);
      i = 2130903107;
      this.titleBar.setVisibility(8);
      break;
    case 5:
      this.fifthTabButton.setBackgroundResource(2130837617);
      str = getResources().getString(2131165262);
      i = 2130903088;
      this.titleBar.setVisibility(8);
      break;
    case 6:
      this.thirdTabButton.setBackgroundResource(2130837613);
      str = getResources().getString(2131165260);
      i = 2130903062;
      break;
    case 7:
      this.fourthTabButton.setBackgroundResource(2130837621);
      str = getResources().getString(2131165260);
      i = 2130903110;
      break;
    default:
      break;
    }
    // Detail mode replaces the tab's layout and shows the title bar. The tab's button background
    // and title still apply.
    if (paramBoolean)
    {
      i = 2130903048;
      this.titleBar.setVisibility(0);
    }
    this.titleView.setText(str);
    View localView = getLayoutInflater().inflate(i, null);
    // -1 is MATCH_PARENT for width and height. Views are appended, so a second call stacks a
    // second content view.
    this.contentLayout.addView(localView, -1, -1);
  }

  /**
   * The target reads its tab from the "type" extra. This screen finishes so tab switches replace
   * screens instead of stacking them.
   */
  protected final void openActivityAndFinish(Class paramClass, int paramInt)
  {
    Intent localIntent = new Intent();
    localIntent.setClass(this, paramClass);
    localIntent.putExtra("type", paramInt);
    startActivity(localIntent);
    finish();
  }

  /**
   * Asks for a category with server type 1 and the given id, passed to the result screen as a
   * Serializable extra.
   */
  protected final void openCategoryResult(int paramInt)
  {
    BookCategory localBookCategory = new BookCategory();
    localBookCategory.setServerType(1);
    localBookCategory.setId(paramInt);
    Intent localIntent = new Intent();
    localIntent.setClass(this, CategoryResultActivity.class);
    Bundle localBundle = new Bundle();
    localBundle.putSerializable("category", localBookCategory);
    localIntent.putExtras(localBundle);
    startActivity(localIntent);
  }

  protected abstract void myCreate(Bundle paramBundle);

  /**
   * Id 2 builds the exit confirmation, handled by ExitAppDialogListener. Ids 3 and 4 wrap an
   * inflated view in a titled dialog and call show() themselves. Other ids return null.
   */
  @Override
  protected Dialog onCreateDialog(int paramInt)
  {
    AlertDialog localAlertDialog = null;
    switch (paramInt)
    {
    case 2:
      localAlertDialog = new AlertDialog.Builder(this).setIcon(2130837608).setTitle(2131165188).setMessage(2131165266).setPositiveButton(2131165264, new ExitAppDialogListener(this)).setNegativeButton(2131165265, null).create();
      break;
    case 3:
    {
      View localView = LayoutInflater.from(this).inflate(2130903040, null);
      localAlertDialog = new AlertDialog.Builder(this).setTitle("关于").setView(localView).create();
      localAlertDialog.show();
      break;
    }
    case 4:
    {
      View localView = LayoutInflater.from(this).inflate(2130903080, null);
      localAlertDialog = new AlertDialog.Builder(this).setTitle("帮助").setView(localView).create();
      localAlertDialog.show();
      break;
    }
    default:
      break;
    }
    return localAlertDialog;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu paramMenu)
  {
    // The arguments are group, item id, order and title. Item 2 has order 1, so it is listed
    // before item 1.
    paramMenu.add(0, 1, 2, "升级").setIcon(2130837625);
    paramMenu.add(0, 2, 1, "关于").setIcon(2130837612);
    paramMenu.add(0, 3, 3, "帮助").setIcon(2130837616);
    paramMenu.add(0, 4, 4, "退出").setIcon(2130837615);
    return true;
  }

  public void findViews()
  {
    this.firstTabButton = ((Button)findViewById(2131361991));
    this.thirdTabButton = ((Button)findViewById(2131361993));
    this.secondTabButton = ((Button)findViewById(2131361992));
    this.fourthTabButton = ((Button)findViewById(2131361995));
    this.fifthTabButton = ((Button)findViewById(2131361994));
    NavButtonClickListener localNavButtonClickListener = new NavButtonClickListener(this);
    this.firstTabButton.setOnClickListener(localNavButtonClickListener);
    this.thirdTabButton.setOnClickListener(localNavButtonClickListener);
    this.secondTabButton.setOnClickListener(localNavButtonClickListener);
    this.fourthTabButton.setOnClickListener(localNavButtonClickListener);
    this.fifthTabButton.setOnClickListener(localNavButtonClickListener);
  }

  /**
   * Shared state is copied from the application and views are found before myCreate runs, so
   * subclasses can use both. The update and message checks run once per process because their
   * flags on the application are set after the first run.
   */
  @Override
  public void onCreate(Bundle paramBundle)
  {
    LogUtil.i("reader", "onCreate:" + this);
    super.onCreate(paramBundle);
    MobclickAgent.updateOnlineConfig(this);
    ZLAndroidApplication localZLAndroidApplication = (ZLAndroidApplication)getApplication();
    this.mDao = localZLAndroidApplication.mDao;
    this.mHashMap = localZLAndroidApplication.mHashMap;
    this.mHashMapShupeng = localZLAndroidApplication.mHashMapShupeng;
    this.mShupengCategoryList = ZLAndroidApplication.mShupengCategoryList;
    setContentView(2130903086);
    this.contentLayout = ((LinearLayout)findViewById(2131361997));
    this.titleBar = ((RelativeLayout)findViewById(2131361987));
    this.titleView = ((TextView)findViewById(2131362071));
    findViews();
    // Integer.valueOf throws NumberFormatException unless the resource string is a decimal
    // integer.
    this.appId = Integer.valueOf(getString(2131165186)).intValue();
    if (!localZLAndroidApplication.isCheckUpdate)
    {
      PackageManager localPackageManager = getPackageManager();
      // If the package lookup fails, currentVersionCode stays 0 and the update check still runs
      // with 0.
      try
      {
        this.currentVersionCode = localPackageManager.getPackageInfo(getPackageName(), 0).versionCode;
      }
      catch (PackageManager.NameNotFoundException localNameNotFoundException)
      {
        localNameNotFoundException.printStackTrace();
      }
      new Update(this, this.appId, this.currentVersionCode, new UpdateCheckListener(this));
      localZLAndroidApplication.isCheckUpdate = true;
    }
    if (!localZLAndroidApplication.isCheckMessage)
    {
      new AppMessage(this, this.mDao, this.appId, new NetMessageListener(this));
      localZLAndroidApplication.isCheckMessage = true;
    }
    myCreate(paramBundle);
  }

  @Override
  protected void onDestroy()
  {
    LogUtil.i("reader", "onDestroy:" + this);
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    boolean bool;
    // Key code 4 is KEYCODE_BACK. Back opens the exit confirmation (dialog 2) instead of closing
    // the screen.
    if (paramInt == 4)
    {
      showDialog(2);
      bool = false;
    }
    else
    {
      bool = super.onKeyDown(paramInt, paramKeyEvent);
    }
    return bool;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem paramMenuItem)
  {
    // Menu item ids are not dialog ids: item 2 opens dialog 3, item 3 opens 4, and item 4 opens 2.
    // Item 1 matches no case here.
    switch (paramMenuItem.getItemId())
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
    // The isExitApp flag on the application lets one exit finish each screen as it resumes.
    if (((ZLAndroidApplication)getApplication()).isExitApp)
      finish();
  }

  public void runAfterLoadMore()
  {
  }

}

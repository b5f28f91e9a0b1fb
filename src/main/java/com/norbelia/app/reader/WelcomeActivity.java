/*
 * Startup screen. onCreate takes the shared Dao from the application and reads the ad id from a
 * string resource. It then shows the welcome layout, creates an AdConfig with
 * WelcomeAdConfigListener and posts WelcomeDelayTask to run one second later. addInnerBooks copies
 * the books bundled in assets to the work directory, stores or updates them in the database and
 * finally sends message 2 to WelcomeHandler. onNewIntent and onResume check the application's
 * isExitApp flag: if it is set they finish and end the process, otherwise onNewIntent opens the
 * shelf.
 */
package com.norbelia.app.reader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

import com.zaltetec.api.base.AdConfig;
import com.norbelia.app.reader.bean.Book;
import com.norbelia.app.reader.constants.Constant;
import com.norbelia.app.reader.dao.Dao;
import com.norbelia.app.reader.util.ImageLoader;
import com.norbelia.app.reader.util.LogUtil;
import com.norbelia.app.reader.util.ToolUtil;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.geometerplus.zlibrary.ui.android.library.ZLAndroidApplication;

public class WelcomeActivity extends Activity implements Constant {
	public Dao mDao = null;
	/**
	 * Runs WelcomeDelayTask and receives message 2 when addInnerBooks ends.
	 */
	Handler handler = new WelcomeHandler(this);
	/**
	 * Parsed in onCreate from the app_adid string. A value that is not a number throws
	 * NumberFormatException there.
	 */
	public int mAppId=0;

	/**
	 * Copies one bundled book from the assets folder "<id>/". The icon keeps its own name, and
	 * 1.spt to 20.spt are appended in order into 1.epub. Each block catches its own exceptions, so
	 * a failed icon copy does not stop the book copy. Returns the target directory, which ends in
	 * "/", or null when the book file could not be written whole.
	 */
	final String copyBookAssets(int id,String iconName){
		// The target is the work dir for the inner server type, plus ImageLoader.getDir(id), plus
		// "/". The result of mkdirs is not checked. A missing directory shows up as a write
		// failure below.
		String to_dir=ToolUtil.getWorkDir(CONSTANT_SERVER_INNER)+ImageLoader.getDir(id)+"/";
		File dir=new File(to_dir);
        if(!dir.exists()){
            dir.mkdirs();
        }
        File iconFile=new File(dir, iconName);
        // Asset paths are relative to the assets root. For example, id 7 and icon "c.png" give
        // "7/c.png".
        String icon_path=id+"/"+iconName;
        try (FileOutputStream out = new FileOutputStream(iconFile);
        		InputStream input = getResources().getAssets().open(icon_path)) {
        	int length = 0;
            try {
                // The buffer is sized from available(). If that call throws, the length stays 0
                // and an empty icon file is written.
                length = input.available();
            } catch (Exception e) {
            }
            byte b[] = new byte[length];
            try {
            	// A failed read is swallowed, and the buffer is written anyway.
            	new DataInputStream(input).readFully(b);
            } catch (Exception e) {
            }
            out.write(b);
        }catch(Exception ex){
            ex.printStackTrace();
        }
        File toFile=new File(dir, "1.epub");
        try (FileOutputStream out = new FileOutputStream(toFile)) {
        	// the book is stored in assets as 20 parts that are joined into one file
        	for(int i=1;i<21;i++){
        		// For id 7 the parts are "7/1.spt" through "7/20.spt", appended in that order.
        		String from_path=id+"/"+i+".spt";
	        	try (InputStream input = getResources().getAssets().open(from_path)) {
		        	int length = 0;
		            try {
		                length = input.available();
		            } catch (Exception e) {
		            }
		            byte b[] = new byte[length];
		            // Unlike the icon copy, this read is not wrapped. A missing or unreadable part
		            // ends the loop, and the outer catch returns null.
		            new DataInputStream(input).readFully(b);
		            out.write(b);
	        	}
        	}
        }catch(Exception ex){
            ex.printStackTrace();
            return null;
        }
		return to_dir;
	}

	// copies the books bundled in assets to the work dir and records them in the database
	static void addInnerBooks(WelcomeActivity activity) {
		// The resource lists entries as "id:icon" joined by "|". For example, "12:a.png|15:b.png"
		// gives books 12 and 15. An entry without exactly one colon is skipped. A non-numeric id
		// throws out of the method, so message 2 is not sent.
		String idString = activity.getString(R.string.inner_book_ids);
		if (idString != null && idString.length() > 0) {
			String[] idArray = idString.split("\\|");
			if (idArray != null && idArray.length > 0) {
				for (int i = 0; i < idArray.length; i++) {
					LogUtil.i("reader", "idArray=" + idArray[i]);
					String[] pair = idArray[i].split(":");
					if (pair != null && pair.length == 2) {
						int id = Integer.valueOf(pair[0]);
						String iconName = pair[1];
						Book book = activity.mDao.getBookByIdASever(id, CONSTANT_SERVER_INNER);
						LogUtil.i("reader", "addInnerBook, id=" + id + ",book=" + book);
						// Only books with no row, or with a downloadStatus other than 1, are
						// copied. A book already stored with status 1 is not copied again on later
						// runs.
						if (book == null || book.getDownloadStatus() != 1) {
							String dir = activity.copyBookAssets(id, iconName);
							// When the copy fails, the database is left unchanged for that id.
							if (dir == null) {
								continue;
							}
							if (book == null) {
								Book newBook = new Book();
								newBook.setId(id);
								newBook.setFile("1.epub");
								newBook.setIcon(iconName);
								newBook.setFullFile(dir + "/1.epub");
								newBook.setFullIcon(dir + "/" + iconName);
								newBook.setDownloadStatus(1);
								newBook.setServerType(CONSTANT_SERVER_INNER);
								activity.mDao.insertBook(newBook);
							} else {
								book.setFullFile(dir + "/1.epub");
								book.setFullIcon(dir + "/" + iconName);
								activity.mDao.updateBook(book.getbId(), "fullFile",
										book.getFullFile());
								activity.mDao.updateBook(book.getbId(), "fullIcon",
										book.getFullIcon());
								activity.mDao.updateBook(book.getbId(), "downloadStatus", "1");
								activity.mDao.updateBook(book.getbId(), "timedate",
										"" + System.currentTimeMillis());
							}
						}
					}
				}
			}
		}
		// Errors here are swallowed, so the completion message below is still sent.
		try {
			activity.mDao.updateDownlodingToInitBooks();
		} catch (Exception e) {
		}
		// Message 2 tells WelcomeHandler that the bundled books have been processed.
		Message message = activity.handler.obtainMessage(2);
		activity.handler.sendMessage(message);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		LogUtil.i("reader", "Welcome onCreate");
		// mDao and mAppId are set before super.onCreate, so they are ready before the AdConfig and
		// the delayed task use this activity.
		mDao = ((ZLAndroidApplication) this.getApplication()).mDao;
		mAppId = Integer.valueOf(getString(R.string.app_adid));
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.welcome);
		
		new AdConfig(this, mAppId, new WelcomeAdConfigListener(this));
		// WelcomeDelayTask runs on this activity's handler about 1000 ms after onCreate.
		handler.postDelayed(new WelcomeDelayTask(this), 1000);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		LogUtil.i("reader", "Welcome onNewIntent");
		LogUtil.i("reader", "flag =" + intent.getIntExtra("flag", 0));
		// When the application's isExitApp flag is set, the activity finishes and the process is
		// killed. Otherwise a new intent opens ShelfActivity.
		if(((ZLAndroidApplication)getApplication()).isExitApp){
			finish();
			 android.os.Process.killProcess(android.os.Process.myPid());//杀死该应用进程
		}else{
			Intent i = new Intent();
			i.setClass(this, ShelfActivity.class);
			startActivity(i);
			super.onNewIntent(intent);
		}

	}

	@Override
	public void onResume() {
		LogUtil.i("reader", "Welcome onNewIntent");
		LogUtil.e("reader",
				"onResume ,fag="
						+ ((ZLAndroidApplication) getApplication()).isExitApp
						+ "," + this);
		super.onResume();
		// The same exit check runs on every resume, so the process also ends when the activity
		// comes back without a new intent.
		if (((ZLAndroidApplication) getApplication()).isExitApp) {
			finish();
			android.os.Process.killProcess(android.os.Process.myPid());// 杀死该应用进程
		}
	}
}

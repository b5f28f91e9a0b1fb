package org.geometerplus.zlibrary.ui.android.library;

import android.app.Application;

import com.norbelia.app.reader.dao.Dao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The reader's application: it opens the database and holds the state the screens share.
 */
public class ZLAndroidApplication extends Application {

	private static ZLAndroidApplication instance;

	/** Shupeng categories, shared by every screen. */
	public static List mShupengCategoryList = new ArrayList();

	public Dao mDao;

	/** Book caches by book id: own server and Shupeng. */
	public HashMap mHashMap = new HashMap();
	public HashMap mHashMapShupeng = new HashMap();

	/** The DownloadJob queue that the download page shows. */
	public ArrayList mQueuedDownloads = new ArrayList();

	public boolean isExitApp = false;
	public boolean isCheckUpdate = false;
	public boolean isCheckMessage = false;

	public static ZLAndroidApplication Instance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		mDao = new Dao(this);
		mDao.openDB("");
	}
}

/*
 * Shared helpers for network state, book downloads, category names and storage folders. Both
 * network checks ask ConnectivityManager for the active network. downLoadbook puts a DownloadJob
 * into the application's queue before starting it. getWorkDir builds the per-server-type folder
 * that icon and update paths extend.
 */
package com.norbelia.app.reader.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.norbelia.app.reader.MyDownloadJobListener;
import com.norbelia.app.reader.R;
import com.norbelia.app.reader.bean.Book;
import com.norbelia.app.reader.constants.Constant;
import com.norbelia.app.reader.dao.Dao;

import org.geometerplus.zlibrary.ui.android.library.ZLAndroidApplication;

/**
 * 通用工具
 */
public class ToolUtil implements Constant {

	/**
	 * 网络是否可用
	 */
	public static boolean contectionTest(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// With no active network the result is null, so this returns false instead of throwing.
		return info != null && info.isConnected();
	}

	/**
	 * 下载书籍：加入应用的下载队列并开始
	 */
	public static void downLoadbook(Activity activity, Dao dao, Book book) {
		ZLAndroidApplication application = ZLAndroidApplication.Instance();
		DownloadJob job = new DownloadJob(activity, dao, book);
		job.setListener(new MyDownloadJobListener(application));
		// The job enters the application's shared queue before it starts, so the download page
		// that lists mQueuedDownloads can show it.
		application.mQueuedDownloads.add(job);
		job.start();
	}

	/**
	 * 分类名称的字符串资源
	 */
	public static int getCategoryStringId(int id) {
		switch (id) {
		case CONSTANT_CATEGORY_LIANGXING:
			return R.string.menu_category_liangxing;
		case CONSTANT_CATEGORY_CHUANYUE:
			return R.string.menu_category_chuanyue;
		case CONSTANT_CATEGORY_XUANHUAN:
			return R.string.menu_category_xuanhuan;
		case CONSTANT_CATEGORY_JINGJI:
			return R.string.menu_category_jingji;
		case CONSTANT_CATEGORY_KONGBU:
			return R.string.menu_category_kongbu;
		case CONSTANT_CATEGORY_YANGSHENG:
			return R.string.menu_category_yangsheng;
		case CONSTANT_CATEGORY_WUXIA:
			return R.string.menu_category_wuxia;
		case CONSTANT_CATEGORY_LISHI:
			return R.string.menu_category_lishi;
		case CONSTANT_CATEGORY_GUANCHANG:
			return R.string.menu_category_guanchang;
		case CONSTANT_CATEGORY_YOUMO:
			return R.string.menu_category_youmo;
		case CONSTANT_CATEGORY_YANQING:
			return R.string.menu_category_yanqing;
		case CONSTANT_CATEGORY_MINGZHU:
			return R.string.menu_category_mingzhu;
		case CONSTANT_CATEGORY_QINGCHUN:
			return R.string.menu_category_qingchun;
		case CONSTANT_CATEGORY_BAIKE:
			return R.string.menu_category_baike;
		case CONSTANT_CATEGORY_ZHENTAN:
			return R.string.menu_category_zhentan;
		case CONSTANT_CATEGORY_ZONETIME:
			return R.string.menu_category_zonetime;
		// Any id without its own case, including unknown ones, falls back to menu_category_qita.
		default:
			return R.string.menu_category_qita;
		}
	}

	/**
	 * 每种服务器类型的书籍目录，调用者再加上 ImageLoader.getDir
	 */
	public static String getWorkDir(int serverType) {
		// For example, serverType 2 gives <external storage>/norbelia/reader2. The result has no
		// trailing slash, so callers append their own, as the update download does with "/update".
		return Environment.getExternalStorageDirectory() + "/norbelia/reader" + serverType;
	}

	/**
	 * 当前网络是否为wifi
	 */
	public static boolean isWifi(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// Only the type of the active network is checked, not whether it is connected.
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}
}

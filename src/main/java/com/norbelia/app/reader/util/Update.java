package com.norbelia.app.reader.util;

import android.content.Context;
import android.os.AsyncTask;

import com.norbelia.app.reader.bean.Version;

/**
 * 版本更新检查
 *
 * Construction starts the check right away, like AppMessage. The task asks the server for the
 * latest version of appId and hands it, or null on failure, to the listener on the main thread;
 * the listener compares it with versionCode itself.
 */
public class Update implements Listener {

	Context context;

	int appId;

	int versionCode;

	UpdateListener listener;

	public Update(Context context, int appId, int versionCode, UpdateListener listener) {
		this.context = context;
		this.appId = appId;
		this.versionCode = versionCode;
		this.listener = listener;

		new UpdateTask(this).execute();
	}

	/**
	 * 获取最新版本的任务
	 */
	private static class UpdateTask extends AsyncTask<Void, Void, Version> {

		private Update update;

		UpdateTask(Update update) {
			this.update = update;
		}

		@Override
		protected Version doInBackground(Void... params) {
			Version version = NetworkUtil.getLatestVersion(update.appId);
			LogUtil.i("reader", "installed versionCode=" + update.versionCode + ", latest=" + version);
			return version;
		}

		@Override
		protected void onPostExecute(Version version) {
			update.listener.onUpdate(version);
		}
	}
}

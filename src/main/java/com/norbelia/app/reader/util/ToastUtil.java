/*
 * Shows user prompts in three forms: long toasts at the default place, short toasts centred on
 * screen, and a status-bar notification whose tap opens the shelf screen.
 */
package com.norbelia.app.reader.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.Toast;

import com.norbelia.app.reader.R;
import com.norbelia.app.reader.ShelfActivity;

/**
 * 提示工具
 */
public class ToastUtil {

	public static void bottom(String text, Context context) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	public static void center(String text, Context context) {
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		// Offsets of 0,0 keep the toast exactly in the centre.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * 通知栏提示，点击打开书架
	 */
	public static void showNotification(Activity activity, String ticker, String title, String text) {
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// Creating a channel whose id already exists does not add a second one, so calling this
		// before every notification is harmless; the ticker text becomes the channel name.
		manager.createNotificationChannel(new NotificationChannel("reader", ticker, NotificationManager.IMPORTANCE_DEFAULT));
		Intent intent = new Intent(activity, ShelfActivity.class);
		PendingIntent pending = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_IMMUTABLE);
		Notification notification = new Notification.Builder(activity, "reader").setSmallIcon(R.drawable.icon)
				.setTicker(ticker).setContentTitle(title).setContentText(text).setContentIntent(pending)
				.setAutoCancel(true).build();
		// Id 0 is reused each time, so a new notification replaces the previous one instead of
		// stacking.
		manager.notify(0, notification);
	}
}

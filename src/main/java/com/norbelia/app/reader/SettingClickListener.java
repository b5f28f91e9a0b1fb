/*
 * Opens the system wireless settings screen on click. RankActivity and SearchResultActivity attach
 * it to their no-network text so the user can turn on a connection.
 */
package com.norbelia.app.reader;

import android.content.Intent;
import android.view.View;

public class SettingClickListener implements View.OnClickListener {
	private AActivity activity;

	public SettingClickListener(AActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setAction(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
		activity.startActivity(intent);
	}
}

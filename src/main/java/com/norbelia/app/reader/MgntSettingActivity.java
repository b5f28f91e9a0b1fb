package com.norbelia.app.reader;

/**
 * Settings page: inflates the settings layout and highlights its button, with no background
 * loading.
 */
public class MgntSettingActivity extends MgntActivity {

	@Override
	protected final void loadContent() {
		addMenuView(3);
		selectMenu(3);
	}
}

/*
 * Settings screen: it adds the setting layout and highlights its tab, with no loading step.
 */
package com.norbelia.app.reader;

public class MgntSettingActivity extends MgntActivity {

	@Override
	protected final void loadContent() {
		addMenuView(CONSTANT_MGNT_SETTING);
		selectMenu(CONSTANT_MGNT_SETTING);
	}
}

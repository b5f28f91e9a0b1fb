/*
 * Base for the three management screens. myCreate shows the management tab and hooks the radio
 * group. It then finds the three header buttons and calls the subclass's loadContent. The
 * subclasses here use that call to add their layout with addMenuView and highlight their button
 * with selectMenu. Switching tabs starts the matching subclass and finishes this one instead of
 * swapping layouts in place.
 */
package com.norbelia.app.reader;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.norbelia.app.reader.util.LogUtil;

public abstract class MgntActivity extends AActivity implements RadioGroup.OnCheckedChangeListener{

	/**
	 * The download and setting types give their own layouts; any other value, including the
	 * favourite type, gives the favourite layout.
	 */
	protected final void addMenuView(int type){
		int layout = R.layout.mgnt_favorite;
		switch (type) {
		case CONSTANT_MGNT_DOWNLOAD:
			layout = R.layout.mgnt_download;
			break;
		case CONSTANT_MGNT_SETTING:
			layout = R.layout.mgnt_setting;
			break;
		default:
			layout = R.layout.mgnt_favorite;
			break;
		}

		View menuView = getLayoutInflater().inflate(layout, null);
		
		menuContainer.addView(menuView, LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
	}
	
	/**
	 * Needs initHeadButton to have run first, which myCreate does before loadContent. It only sets
	 * the focused background on one button and never resets the others, and an unknown value
	 * changes nothing.
	 */
	protected final void selectMenu(int menu){
		LogUtil.i("reader", "performClick, menuType="+menu);
		switch (menu) {
		case CONSTANT_MGNT_DOWNLOAD:
			downloadRadio.setBackgroundResource(R.drawable.tab_middle_f);
			break;
		case CONSTANT_MGNT_SETTING:
			settingRadio.setBackgroundResource(R.drawable.tab_right_f);
			break;
		case CONSTANT_MGNT_FAVORITE:
			favoriteRadio.setBackgroundResource(R.drawable.tab_left_f);
			break;
		default:
			break;
		}
		
	}
	

	/**
	 * The ids onRoad, live and latest stand for favourite, download and setting, in that order,
	 * matching onCheckedChanged.
	 */
	public void initHeadButton(){
		favoriteRadio = (RadioButton) findViewById(R.id.onRoad);
		downloadRadio = (RadioButton) findViewById(R.id.live);
		settingRadio = (RadioButton) findViewById(R.id.latest);
	}
	
	/**
	 * Called last in myCreate, after the menu container and header buttons are found.
	 */
	protected abstract void loadContent();
	
	private int menuType;
	private RadioButton favoriteRadio,downloadRadio,settingRadio;
	private LinearLayout menuContainer;
	
	@Override
	public void myCreate(Bundle savedInstanceState) {

		showTabContent(CONSTANT_MENU_MGNT, false);
		menuContainer = (LinearLayout) findViewById(R.id.menu_container);
        
		// Get the radiogroup element
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.mgnt_menu);
        radioGroup.setOnCheckedChangeListener(this);

        initHeadButton();
        loadContent();
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		LogUtil.i("reader", "Mgnt Radio click, checkId="+checkedId);
		
		 switch (checkedId) {
			case R.id.onRoad:
				menuType = CONSTANT_MGNT_FAVORITE;
				openActivityAndFinish(MgntFavoriteActivity.class,0);
				break;
			case R.id.live:
				menuType = CONSTANT_MGNT_DOWNLOAD;
				openActivityAndFinish(MgntDownloadActivity.class,0);
				break;
			case R.id.latest:
				menuType = CONSTANT_MGNT_SETTING;
				openActivityAndFinish(MgntSettingActivity.class,0);
				break;
			default:
				menuType = CONSTANT_MGNT_FAVORITE;
				break;
			}
	}

	
}

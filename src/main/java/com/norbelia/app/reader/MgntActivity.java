package com.norbelia.app.reader;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.norbelia.app.reader.util.LogUtil;

/**
 * Base for the favourite, download and setting pages: inflates one layout into menu_container, and
 * the radio group opens the other pages.
 */
public abstract class MgntActivity extends AActivity implements RadioGroup.OnCheckedChangeListener{

	/**
	 * Type 2 gives the download layout and 3 the setting layout; any other value, including 1,
	 * gives the favourite layout.
	 */
	protected final void addMenuView(int type){
		int layout = R.layout.mgnt_favorite;
		switch (type) {
		case 2:
			layout = R.layout.mgnt_download;
			break;
		case 3:
			layout = R.layout.mgnt_setting;
			break;
		default:
			layout = R.layout.mgnt_favorite;
			break;
		}

		View menuView = getLayoutInflater().inflate(layout, null);
		
		menuContainer.addView(menuView, LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
	}
	
	protected final void selectMenu(int menu){
		LogUtil.i("reader", "performClick, menuType="+menu);
		// Only the chosen button's background changes; the other two keep theirs.
		switch (menu) {
		case 2:
			downloadRadio.setBackgroundResource(2130837672);
			break;
		case 3:
			settingRadio.setBackgroundResource(2130837678);
			break;
		case 1:
			favoriteRadio.setBackgroundResource(2130837666);
			break;
		default:
			break;
		}
		
	}
	

	public void initHeadButton(){
		favoriteRadio = (RadioButton) findViewById(R.id.onRoad);
		downloadRadio = (RadioButton) findViewById(R.id.live);
		settingRadio = (RadioButton) findViewById(R.id.latest);
	}
	
	/**
	 * Called last in myCreate, after the radio fields are set, so implementations may call
	 * selectMenu.
	 */
	protected abstract void loadContent();
	
	private int menuType;
	private RadioButton favoriteRadio,downloadRadio,settingRadio;
	private LinearLayout menuContainer;
	
	@Override
	public void myCreate(Bundle savedInstanceState) {

		showTabContent(5, false);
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
				menuType = 1;
				openActivityAndFinish(MgntFavoriteActivity.class,0);
				break;
			case R.id.live:
				menuType = 2;
				openActivityAndFinish(MgntDownloadActivity.class,0);
				break;
			case R.id.latest:
				menuType = 3;
				openActivityAndFinish(MgntSettingActivity.class,0);
				break;
			default:
				menuType = 1;
				break;
			}
	}

	
}

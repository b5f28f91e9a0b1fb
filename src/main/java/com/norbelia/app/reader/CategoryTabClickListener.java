/*
 * Reacts to a click on a category tab in CopyOfCategoryActivity. It highlights the tab, then opens
 * CategoryResultActivity with the tab's category type as the type extra.
 */
package com.norbelia.app.reader;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 *
 * 设置分类中各种类型的click监听器
 */
final class CategoryTabClickListener implements View.OnClickListener{
	
	private CopyOfCategoryActivity activity;
	
	private int categoryType=0;
	
	public CategoryTabClickListener(CopyOfCategoryActivity activity,int categoryType){
		this.activity=activity;
		this.categoryType=categoryType;
	}

	public void onClick(View v) {
		
		// The clicked view must hold children tagged tv and iv2, since both are used without a
		// null check.
		TextView tv = (TextView) v.findViewWithTag("tv");
		ImageView iv = (ImageView) v.findViewWithTag("iv2");		
		v.setBackgroundResource(R.color.blue);
		tv.setTextColor(v.getResources().getColor(R.color.cwhite));
		iv.setImageResource(R.drawable.category_arrow);
		Intent intent = new Intent();
		intent.setClass(activity, CategoryResultActivity.class);
		intent.putExtra("type", categoryType);
		activity.startActivity(intent); 
	}
	
	

}

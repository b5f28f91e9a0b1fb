package com.norbelia.app.reader;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norbelia.app.reader.adapter.CategoryAdapter;
import com.norbelia.app.reader.bean.BookCategory;

import java.util.List;

/**
 *
 * 对分类结果进行展开处理
 * 
 */
final class CategoryExpandListener implements CategoryAdapter.OnCategoryClickListener {

	private CategoryActivity activity;
	
	CategoryExpandListener(CategoryActivity activity) {
		this.activity=activity;
	}

	//==================三个接口方法的实现start=====================//
	@Override
	public void onGroupExpanded(int groupPosition) {
		// Collapses every other group, so only one group stays expanded at a time.
		int groupCount = activity.categoryAdapter.getGroupCount();
		for (int index = 0; index < groupCount; index++) {
			if (index != groupPosition) {
				activity.categoryList.collapseGroup(index);
			}
		}
	}

	/**
	 * Nothing needs to happen when a group collapses.
	 */
	@Override
	public void onGroupCollapsed(int groupPosition) {

	}

	@Override
	public void onChildClick(View v, int groupPosition, int childPosition, long id) {
		// groupPosition indexes categories and childPosition indexes that group's child list, so
		// both must follow the adapter's order. The chosen second-level category goes to the
		// result page under "category".
		BookCategory category01 = (BookCategory) activity.categories.get(groupPosition);
		List<BookCategory> category01levelList = category01.getChildList();
		BookCategory category02 = category01levelList.get(childPosition);
		Intent intent = new Intent();
		intent.setClass(activity, CategoryResultActivity.class);
		Bundle bundle = new Bundle();
        bundle.putSerializable("category", category02); //传递一个category对象到资源搜索页面，作为起始条件
        intent.putExtras(bundle);
		activity.startActivity(intent); 
	}
	//==================三个接口方法的实现end=====================//
}

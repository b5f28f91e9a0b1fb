package com.norbelia.app.reader;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ExpandableListView;

import com.norbelia.app.reader.adapter.CategoryAdapter;

import java.util.ArrayList;

public class CategoryActivity extends AActivity
{
  ExpandableListView categoryList;
  ArrayList categories;
  CategoryAdapter categoryAdapter;

  @Override
  public void myCreate(Bundle paramBundle)
  {
    // Tab 3 without detail mode, so the list below comes from that tab's layout.
    showTabContent(3, false);
    this.categoryList = ((ExpandableListView)findViewById(2131361963));
    // A null indicator hides the group arrows, and ColorDrawable(0) is transparent, so rows show
    // no selection highlight.
    this.categoryList.setGroupIndicator(null);
    this.categoryList.setSelector(new ColorDrawable(0));
    this.categoryAdapter = new CategoryAdapter(this);
    // This is the same list object as the adapter's, so changes show up in both.
    this.categories = this.categoryAdapter.mCategories;
    this.categoryList.setAdapter(this.categoryAdapter);
    this.categoryAdapter.setListener(new CategoryExpandListener(this));
  }
}

package com.norbelia.app.reader;

import android.graphics.Color;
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
  public void myCreate(Bundle savedInstanceState)
  {
    // The category tab without detail mode, so the list below comes from that tab's layout.
    showTabContent(CONSTANT_MENU_CATEGORY, false);
    this.categoryList = ((ExpandableListView)findViewById(R.id.expand_listview));
    // A null indicator hides the group arrows, and a transparent selector shows no highlight.
    this.categoryList.setGroupIndicator(null);
    this.categoryList.setSelector(new ColorDrawable(Color.TRANSPARENT));
    this.categoryAdapter = new CategoryAdapter(this);
    // This is the same list object as the adapter's, so changes show up in both.
    this.categories = this.categoryAdapter.mCategories;
    this.categoryList.setAdapter(this.categoryAdapter);
    this.categoryAdapter.setListener(new CategoryExpandListener(this));
  }
}

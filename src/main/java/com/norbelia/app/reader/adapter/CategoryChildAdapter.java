/*
 * List adapter for the children of one group in CategoryAdapter's mCategories, chosen by the group
 * position fixed at construction. Count and rows read that group's child list afresh on each call,
 * so changes to mCategories show on the next refresh. Each row shows the child's name after a dot,
 * plus two marker views switched by the child's type fields.
 */
package com.norbelia.app.reader.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbelia.app.reader.R;
import com.norbelia.app.reader.bean.BookCategory;
import com.norbelia.app.reader.util.LogUtil;

final class CategoryChildAdapter extends BaseAdapter
{
  private CategoryAdapter adapter;
  private int groupPosition;

  public CategoryChildAdapter(CategoryAdapter categoryAdapter, int groupPosition)
  {
    this.adapter = categoryAdapter;
    this.groupPosition = groupPosition;
  }

  public final int getCount()
  {
    // Any failure reading the group, such as a group position past the end of mCategories or a
    // null child list, is logged with this method's own stack frame and counted as zero rows.
    try
    {
      return ((BookCategory)this.adapter.mCategories.get(this.groupPosition)).getChildList().size();
    }
    catch (Exception exception)
    {
      LogUtil.e("reader", new Throwable().getStackTrace()[0].toString() + " Exception " + exception);
    }
    return 0;
  }

  public final Object getItem(int position)
  {
    return null;
  }

  public final long getItemId(int position)
  {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    if (convertView == null)
      convertView = LayoutInflater.from(this.adapter.context).inflate(R.layout.childview, null);
    TextView nameView = (TextView)convertView.findViewById(R.id.title);
    // Unlike getCount, nothing is caught here, so the group and the child at this position must
    // exist.
    BookCategory category = (BookCategory)((BookCategory)this.adapter.mCategories.get(this.groupPosition)).getChildList().get(position);
    // The marker views are made visible for cateType 1 and for hotType 2, and hidden otherwise.
    if (category.getCateType() == 1)
      convertView.findViewById(R.id.cate_rec).setVisibility(View.VISIBLE);
    else
      convertView.findViewById(R.id.cate_rec).setVisibility(View.GONE);
    if (category.getHotType() == 2)
      convertView.findViewById(R.id.cate_hot).setVisibility(View.VISIBLE);
    else
      convertView.findViewById(R.id.cate_hot).setVisibility(View.GONE);
    nameView.setText("· " + category.getName());
    return convertView;
  }
}

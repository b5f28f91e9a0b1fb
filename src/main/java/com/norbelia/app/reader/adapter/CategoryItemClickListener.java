/*
 * Forwards a tap on a child row to CategoryAdapter's listener, adding the group position fixed at
 * construction to the row's position and id; with no listener set, the tap is ignored.
 */
package com.norbelia.app.reader.adapter;

import android.view.View;
import android.widget.AdapterView;

final class CategoryItemClickListener
  implements AdapterView.OnItemClickListener
{
  private CategoryAdapter adapter;
  private int groupPosition;

  public CategoryItemClickListener(CategoryAdapter categoryAdapter, int groupPosition)
  {
    this.adapter = categoryAdapter;
    this.groupPosition = groupPosition;
  }

  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    if (this.adapter.listener != null)
      this.adapter.listener.onChildClick(view, this.groupPosition, position, id);
  }
}

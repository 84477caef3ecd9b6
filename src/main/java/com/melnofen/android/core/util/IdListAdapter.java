/*
 * A SeparatedListAdapter whose row layout is chosen per position from a second list of Integer
 * layout ids, not fixed for the whole list.
 */
package com.melnofen.android.core.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class IdListAdapter extends SeparatedListAdapter
{
  private List items2;

  public IdListAdapter( Context context, List items, List items2, int layout )
  {
    // The base layout argument is 0 because prepareSectionView sets the layout for each row.
    super( context, 0, items, layout );
    this.items2 = items2;
  }

  @Override
  public void prepareSectionView(int position, View view, ViewGroup parent)
  {
    // items2 must hold an Integer at every position the adapter draws, or get or the cast fails.
    itemLayout = (Integer) items2.get(position);
  }
}

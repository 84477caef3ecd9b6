package com.melnofen.android.core.util;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.melnofen.android.core.cell.Cell;
import com.melnofen.logging.Logger;

public class GroupedArrayAdapter extends SeparatedListAdapter
{
  public GroupedArrayAdapter(Context context, int cellResId, List<? extends Object> items, int headerResId, Method groupClassifier, boolean bottomToTop)
  {
    super(context, cellResId, items, headerResId);
    groupItems(groupClassifier, bottomToTop);
  }
  
  /**
   * Groups appear in first-seen order, and items keep their input order within a group.
   * bottomToTop reverses only the order of groups. For example, A(x), B(y), C(x) gives x:[A,C]
   * then y:[B], or y first when reversed.
   */
  private void groupItems(Method groupSelectionMethod, boolean bottomToTop)
  {
    // sift groups as they are discovered as naming items
    List<String> groups = CollectionUtils.newArrayList();
    
    // hashtable last applied to the sifted list to find each subset
    Map<String, List<Cell>> byGroup = CollectionUtils.toMap(new KeyType[0]);

    for (Cell item : (List<Cell>) items)
    {
      try
      {
        String groupName = (String)groupSelectionMethod.invoke(item);
        if (byGroup.get(groupName) == null)
        {
          byGroup.put(groupName, CollectionUtils.listOf(new Cell[]{item}));
          groups.add(groupName);
        }
        else
          byGroup.get(groupName).add(item);
      }
      catch (Exception ex)
      { 
        // Items whose grouping call throws are dropped from both the sections and items.
        Logger.error("Unable to call grouping method on <" + item + ">  Omitting");
      }
    }
    
    // ok, now have hashtable and a list of the various named groups,
    // work through in display order, fill in this, and employ super 
    // .addSection() method
    List<Object> orderedItems = CollectionUtils.newArrayList();

    if (bottomToTop && groups.size() > 1)
    {
        Collections.reverse(groups);
    }
    
    for (String groupName: groups)
    {
      List<Cell> innerItems = byGroup.get(groupName);
      addSection(groupName, new ArrayAdapter<Cell>(context, itemLayout, innerItems));
      orderedItems.addAll(innerItems);
    }
    
    // items is replaced with the groups laid end to end in display order, so positions line up
    // with the sections.
    items = orderedItems;
  }
}

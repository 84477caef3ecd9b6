/*
 * Shows a TaskItem as a Cell row. Its name is the title, an icon is chosen from its priority and
 * status, and an arrow is the second image, with white text; body, date, subtitle and web view
 * content are all null.
 */
package com.melnofen.android.learn.uiwrapper;

import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.learn.util.TaskStatusStyle;
import com.melnofen.android.resources.ColorIds;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.tasks.TaskItem;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.util.ObjectFactory;

/**
 * File: LinkViewObject.java<br>
 * Adapts the TaskItem model object to the Cell required by the UI.
 *
 */
public class LinkViewObject extends TaskItem implements Cell
{
  public static ObjectFactory createFactory()
  {
      return new LinkViewFactory();
  }

  @Override
  public String getTitle()
  {
    return super.getName(); 
  }

  @Override
  public String getBody()
  {
    return null;
  }

  @Override
  public DateObject getDate()
  {
    return null;
  }

  @Override
  public int getImageResource()
  {
      // A new TaskStatusStyle is built on every call and updated with this item's priority and
      // status; only its icon id is used afterwards.
      TaskStatusStyle styleObject = new TaskStatusStyle();
      styleObject.updateForStatus(super.getPriority(), super.getStatus());
      return styleObject.getIconResId();
  }
  
  @Override
  public String getSubtitle() 
  {
    return null;
  }
  
  @Override
  public int getImageResourceTwo()
  {
      return DrawableIds.arrow_other;
  }

  @Override
  public int getBackgroundResourceID()
  {
    // Default background
    return 0;
  }
  public int getTextColor()
  {
      return ColorIds.white;
  }
  
  public String getWebViewContent()
  {
    return null;
  }
  
  public String getWebViewBaseURL()
  {
      return null;
  }
}

/*
 * Plain Cell row holding a title, an UploadFile and a key, all filled by set after construction.
 * Only the title is shown in the row, while data and key are read back through their getters.
 * Every other Cell member returns null or 0.
 */
package com.melnofen.android.learn.uiwrapper;

import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.core.util.UploadFile;
import com.melnofen.a.d.a.plist.DateObject;

/**
 * File: SimpleViewObject.java<br>
 * Adapts multiple object to the Cell required by the UI and displays it with simple layout.
 *
 */
public class SimpleViewObject implements Cell, Comparable
{
  private String title;
  private UploadFile data;
  private String key;
  
  @Override
  public int compareTo(Object another)
  {
    return compareByTitle((SimpleViewObject) another);
  }
  
  /**
   * Until set is called, title, data and key are all null, and getTitle returns null.
   */
  public void set(String title, UploadFile data, String key)
  {
    this.title = title;
    this.data = data;
    this.key = key;   
  }
  
  /**
   * Returns 0 for every pair, so a stable sort such as Collections.sort leaves the items in their
   * existing order.
   */
  public int compareByTitle(SimpleViewObject another)
  {
    return 0;
  }

  @Override
  public String getTitle()
  {
    return title;
  }
  
  public String getKey()
  {
    return key;
  }
  
  public UploadFile getData()
  {
    return data;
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
      return 0;
  }

  @Override
  public int getImageResourceTwo()
  {
      return 0;
  }

  @Override
  public String getSubtitle() 
  {
    // Simple Items do not use the subtitle
    return null;
  }

  @Override
  public int getBackgroundResourceID()
  {
    // Default background
    return 0;
  }

  public int getTextColor()
  {
      return 0;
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

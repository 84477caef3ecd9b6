/*
 * Shows a School as a Cell row holding only its name as the title. Every other Cell member returns
 * null or 0, so the row has no body, date, subtitle, images or web content, and its background and
 * text color values are 0.
 */
package com.melnofen.android.learn.uiwrapper;

import com.melnofen.android.core.cell.Cell;
import com.melnofen.school.config.School;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.util.ObjectFactory;

/**
 * File: PlainTitleViewObject.java<br>
 * Adapts the School model object to the Cell required by the UI.
 *
 */
public class PlainTitleViewObject extends School implements Cell
{
  public static ObjectFactory createFactory()
  {
      return new PlainTitleViewFactory();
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
      return 0;
  }
  public int getImageResourceTwo()
  {
      return 0;
  }
  
  @Override
  public String getSubtitle() 
  {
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

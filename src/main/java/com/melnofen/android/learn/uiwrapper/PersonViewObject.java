/*
 * Shows a Student as a Cell row with a person icon, white text and the display name as the title.
 * When the student has no display name, the title is built from the full_name_reverse string
 * resource with the last name first. The context serves only that resource lookup.
 */
package com.melnofen.android.learn.uiwrapper;

import android.content.Context;

import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.resources.ColorIds;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.core.response.parsers.students.Student;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.util.ObjectFactory;
import com.melnofen.util.StringUtils;

/**
 * File: PersonViewObject.java<br>
 * Adapts the Student model object to the Cell required by the UI.
 *
 */
public class PersonViewObject extends Student implements Cell
{
  private Context context;
  
  public static ObjectFactory createFactory(final Context context)
  {
    return new PersonViewFactory(context);
  }

  public PersonViewObject(Context c)
  {
    super();
    this.context = c;
  }

  @Override
  public int getImageResource()
  {
    return DrawableIds.person_icon;
  }

  @Override
  public String getTitle()
  {
    String displayName = getDisplayName();
    // The fallback runs whenever isNotEmpty reports false; for example last name "Lee" and first
    // name "Ann" are passed to the format resource in that order.
    if (!StringUtils.isNotEmpty(displayName))
    {
        displayName = context.getString(ResourceIds2.full_name_reverse, getLastName(), getFirstName()); 
    }
    return displayName;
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
  public String getSubtitle() 
  {
    // Person items do not use the subtitle
    return null;
  }

  @Override
  public int getImageResourceTwo()
  {
      return 0;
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

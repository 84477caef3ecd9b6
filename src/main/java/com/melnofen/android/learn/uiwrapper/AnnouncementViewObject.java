/*
 * Wraps an Announcement as a list Cell: the subject is the title, the HTML-stripped body is the
 * body, and the date is a localized posted string built from the start date. Instructors also see
 * an unavailable subtitle on announcements that are not available. Sorting orders start dates
 * newest-first and puts entries with empty dates last.
 */
package com.melnofen.android.learn.uiwrapper;

import android.content.Context;

import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.core.util.DateUtils2;
import com.melnofen.android.core.util.HtmlUtils;
import com.melnofen.android.core.util.UserRoleCache;
import com.melnofen.android.resources.ColorIds;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.a.d.announcements.Announcement;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.util.ObjectFactory;
import com.melnofen.util.StringUtils;

import java.util.Date;

/**
 * File: AnnouncementViewObject.java<br>
 * Adapts the Announcement model object to the Cell required by the UI.
 *
 */
public class AnnouncementViewObject extends Announcement implements Cell, Comparable
{
  private Context context;
  private String userRole;
 
  @Override
  public int compareTo(Object another)
  {
    // Comparable is raw here, so comparing against any object that is not an
    // AnnouncementViewObject fails at this cast.
    return compareByContent((AnnouncementViewObject) another);
  }
  
  /** Constructor. */
  public AnnouncementViewObject(Context c, String user)
  {
    super();
    this.context = c;
    userRole = user;
  }

  public static ObjectFactory createFactory(final Context context, final String userRole)
  {
      return new AnnouncementViewFactory(context,userRole);
  }

  @Override
  public String getTitle()
  {
    return super.getSubject();
  }

  @Override
  public DateObject getDate()
  {
    Date d = DateUtils2.parseDate(super.getStartDate(), null, false);
    String formatted = DateUtils2.formatMediumDate(context, d);
    return new DateObject(context.getResources().getString(ResourceIds2.posted_date, formatted), null);
  }

  @Override
  public int getImageResource()
  {
      // Type codes 1 to 8 and 10 to 14 show the gray arrow; any other code, including 9, gets
      // resource id 0.
      if (super.getType() == 3 || super.getType() == 10 || super.getType() == 6 || 
          super.getType() == 14 || super.getType() == 12 || super.getType() == 7 ||
          super.getType() == 8 || super.getType() == 13 || super.getType() == 2 || 
          super.getType() == 11 ||  super.getType() == 4 ||  super.getType() == 1 ||
          super.getType() == 5)
          return DrawableIds.arrow_gray; 
      return 0;
  }
  public int getImageResourceTwo()
  {
      return 0;
  }
  public String getBody()
  {
    return HtmlUtils.stripHtml(super.getBody2());
  }
  
  @Override
  public String getSubtitle() 
  {
    // The stored role string is looked up in UserRoleCache; only when that yields "Instructor" and
    // the announcement is not available does the row get a subtitle, otherwise it is null.
    if("Instructor".equals(UserRoleCache.getUserRole(userRole)) && !isAvailable())
      return context.getResources().getString(ResourceIds2.unavailable);
    else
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
      return ColorIds.black;
  }
  
  public String getWebViewContent()
  {
    
    return null;
  }
  
  public String getWebViewBaseURL()
  {
      return null;
  }
  
  /**
   * The method compares the current instance to the specified object,
   * the objects are compared by their contents (posted day)
   * 
   * @param another the specified AnnouncementViewObject object
   * @return the result of comparison
   */
  public int compareByContent(AnnouncementViewObject another)
  {
    String otherStartDate = another.getStartDate();
    String thisStartDate = super.getStartDate();
    // Example: this dated and other empty gives -1, so this sorts first; with both dated, other is
    // compared against this, so a later other sorts ahead. Both empty also gives -1.
    if(StringUtils.isEmpty(otherStartDate))
      return -1;
    else if(StringUtils.isEmpty(thisStartDate))
      return 1;
    else
      return DateUtils2.parseIso8601(otherStartDate).compareTo(DateUtils2.parseIso8601(thisStartDate));
  }
}

/*
 * Shows a ForumThread as a Cell row: the thread name is the title, the unread post count is the
 * body, and the row adds a localized posted date, a total_posts subtitle, an arrow icon and white
 * text. The context from the constructor or factory supplies the string resources and date
 * formatting.
 */
package com.melnofen.android.learn.uiwrapper;

import android.content.Context;

import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.core.util.DateUtils2;
import com.melnofen.android.resources.ColorIds;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.threads.ForumThread;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.util.ObjectFactory;

import java.util.Date;

/**
 * File: ThreadViewObject.java<br>
 * Adapts the Forum Thread object to the Cell required by the UI.
 *
 */
public class ThreadViewObject extends ForumThread implements Cell
{  
  private Context context;
  
  /** Constructor. */
  public ThreadViewObject(Context c)
  {
    super();
    context = c;
  }

  public static ObjectFactory createFactory(final Context context)
  {
      return new ThreadViewFactory(context);
  }
  
  @Override
  public String getBody()
  {
      // Zero or negative unread counts give an empty string rather than null; 3 unread posts give
      // "3".
      return super.getUnreadPosts() <= 0 ? "" : Integer.toString(super.getUnreadPosts());
  }

  @Override
  public DateObject getDate()
  {
      // The post date is parsed with no format argument and rendered again in medium date style
      // before it goes into the posted_date resource.
      Date d = DateUtils2.parseDate(super.getPostDate(), null, false);
      String formatted = DateUtils2.formatMediumDate(context, d);
      return new DateObject(context.getResources().getString(ResourceIds2.posted_date, formatted), null);
  }

  @Override
  public int getImageResource()
  {
      return DrawableIds.arrow_other;
  }
  
  @Override
  public String getSubtitle() 
  {
    return context.getResources().getString(ResourceIds2.total_posts, super.getTotalPosts());
  }

  @Override
  public String getTitle()
  {
      return super.getName();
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

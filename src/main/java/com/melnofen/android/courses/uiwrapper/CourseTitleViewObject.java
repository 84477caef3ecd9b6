/*
 * A course row cell built by the handlers of the item, detail and search requests. Its title is
 * the course id from CourseIdFormatter, with a count appended once refresh has run at least once.
 * The subtitle is the name, and the remaining Cell slots are empty or fixed. The Context from the
 * factory serves both string lookups, so it must be non-null before getTitle is called.
 */
package com.melnofen.android.courses.uiwrapper;

import android.content.Context;

import com.melnofen.util.ObjectFactory;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.core.cell.Refreshable;
import com.melnofen.android.courses.ColorResources;
import com.melnofen.android.courses.Drawables;
import com.melnofen.android.courses.StringResources;
import com.melnofen.android.courses.list.CourseIdFormatter;
import com.melnofen.feed.courses.CourseItem;

public class CourseTitleViewObject extends CourseItem
	  implements Refreshable, Cell
{
    /**
     * Starts at 1 in the constructor, and only refresh() raises it.
     */
    private int count;
    private Context context;

	  public CourseTitleViewObject( Context context )
	  {
	    this.context = context;
	    this.count = 1;
	  }

	  public static ObjectFactory createFactory( Context context )
	  {
	    return new CourseTitleFactory( context );
	  }

	  public String getTitle()
	  {
	    String title = CourseIdFormatter.formatCourseId(this.context, super.getParentId(), super.getNumber(), super.getDisplayName());
	    // A count of 1 leaves the title unchanged. After two refresh calls the count is 3, so the
	    // base title and 3 are passed to the course_title_count format.
	    if (this.count > 1) {
	      title = String.format(this.context.getString(StringResources.course_title_count), new Object[] { title, Integer.valueOf(this.count) });
	    }
	    return title;
	  }

	  public String getSubtitle()
	  {
	    return super.getName();
	  }

	  public int getTextColor()
	  {
	    return ColorResources.black;
	  }

	  public int getImageResource()
	  {
	    return 0;
	  }

	  public int getImageResourceTwo()
	  {
	    return 0;
	  }

	  public int getBackgroundResourceID()
	  {
	    return Drawables.selector_list_cell;
	  }

	  public String getBody()
	  {
	    return null;
	  }

	  public String getWebViewContent()
	  {
	    return null;
	  }

	  public String getWebViewBaseURL()
	  {
	    return null;
	  }

	  public DateObject getDate()
	  {
	    return null;
	  }

	  public void refresh()
	  {
	    this.count += 1;
	  }
}

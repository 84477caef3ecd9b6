/*
 * Adapts a CategoryItem to the Cell display contract for course categories. The display name
 * becomes the title and the name becomes the subtitle, with black text and the list cell selector
 * as background. Both image slots return 0, and body, web content, base URL and date return null.
 * That leaves the two text lines and the background as the only populated parts of the cell.
 */
package com.melnofen.android.courses.uiwrapper;

import com.melnofen.util.ObjectFactory;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.courses.ColorResources;
import com.melnofen.android.courses.Drawables;
import com.melnofen.response.model.CategoryItem;

public class CourseSimpleViewObject extends CategoryItem 
	  implements Cell
{
	  public static ObjectFactory createFactory()
	  {
	    return new CourseSimpleFactory();
	  }

	  public String getTitle() {
	    return super.getDisplayName();
	  }

	  public String getSubtitle() {
	    return super.getName();
	  }

	  public int getImageResource() {
	    return 0;
	  }

	  public int getImageResourceTwo() {
	    return 0;
	  }

	  public int getTextColor() {
	    return ColorResources.black;
	  }

	  public int getBackgroundResourceID() {
	    return Drawables.selector_list_cell;
	  }

	  public String getBody() {
	    return null;
	  }

	  public String getWebViewContent() {
	    return null;
	  }

	  public String getWebViewBaseURL() {
	    return null;
	  }

	  public DateObject getDate() {
	    return null;
	  }
}

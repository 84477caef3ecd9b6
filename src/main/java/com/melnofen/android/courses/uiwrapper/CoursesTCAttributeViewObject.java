/*
 * One labelled attribute of a course detail, shown as a Cell with selector styling and passed
 * between components as a Parcelable. Its label becomes the title and its value the subtitle. A
 * value of the form days,time also drives the schedule layout through getDaySchedule. isClickable
 * uses the link type and ConfigStore to pick between the clickable and non-clickable resources and
 * to decide whether the arrow image appears.
 */
package com.melnofen.android.courses.uiwrapper;

import android.os.Parcel;
import android.os.Parcelable;

import com.melnofen.util.ObjectFactory;
import com.melnofen.util.StringUtils;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.core.cell.LinkedItemCell;
import com.melnofen.android.core.cell.SelectorStyle;
import com.melnofen.android.core.util.AbstractBbApplication;
import com.melnofen.android.core.util.ConfigStore;
import com.melnofen.android.courses.ColorResources;
import com.melnofen.android.courses.Drawables;
import com.melnofen.android.courses.StringResources;

public class CoursesTCAttributeViewObject extends LinkedItemCell
	  implements Parcelable, Cell, SelectorStyle
{
	  /**
	   * Android looks up this field by the name CREATOR when unparceling.
	   */
	  public static Parcelable.Creator CREATOR = new CourseAttributeCreator();

	  public static ObjectFactory getFactory()
	  {
	    return new CourseAttributeFactory();
	  }

	  // The value holds "days,time"; the day part comes first
	  public String getDaySchedule()
	  {
	    // Returns null for a null or empty value. Otherwise it returns the text before the first
	    // comma, or the whole value when there is no comma; for example, "YNYNYNN,10:00" gives
	    // "YNYNYNN".
	    return StringUtils.isEmpty(this._value) ? null : this._value.split(",")[0];
	  }

	  public String getSubtitle() {
	    String value = super.getValue();
	    // An empty value is replaced by the click_here string only when a URL value is present.
	    // With neither a value nor a URL value, the subtitle is null.
	    if (!StringUtils.isNotEmpty(value)) {
	      if (StringUtils.isNotEmpty(super.getUrlValue()))
	      {
	        value = AbstractBbApplication.getBbApplicationContext().getString(StringResources.click_here);
	      }
	      else
	      {
	        value = null;
	      }
	    }
	    return value;
	  }

	  public String getTitle()
	  {
	    return super.getLabel();
	  }

	  public int getImageResource()
	  {
	    return isClickable() ? Drawables.arrow_courses : 0;
	  }

	  public int getImageResourceTwo()
	  {
	    return 0;
	  }

	  public int getBackgroundResourceID()
	  {
	    return 0;
	  }

	  public int getTextColor()
	  {
	    return ColorResources.black;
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

	  public boolean isClickable()
	  {
	    boolean result;
	    // Link type 6 counts as clickable only when ConfigStore has a "maps" entry, and type 14
	    // only when it has "directory". Every other type falls back to isLinked().
	    switch (super.getLinkType()) {
	    default:
	      result = isLinked();
	      break;
	    case 6:
	      result = ConfigStore.hasName("maps");
	      break;
	    case 14:
	      result = ConfigStore.hasName("directory");
	    }

	    return result;
	  }

	  public int getSelectorCellClickable()
	  {
	    return Drawables.selector_list_cell_clickable_courses;
	  }

	  public int getSelectorCellNonClickable()
	  {
	    return Drawables.selector_list_cell_nonclickable_courses;
	  }

	  public int getSelectorImageClickable()
	  {
	    return Drawables.selector_arrow_clickable_courses;
	  }

	  public int getSelectorImageNonClickable()
	  {
	    return 0;
	  }

	  public int getSelectorTextViewOneClickable()
	  {
	    return ColorResources.selector_label_clickable_courses;
	  }

	  public int getSelectorTextViewOneNonClickable()
	  {
	    return ColorResources.selector_label_nonclickable_courses;
	  }

	  public int getSelectorTextViewTwoClickable()
	  {
	    return ColorResources.selector_value_clickable_courses;
	  }

	  public int getSelectorTextViewTwoNonClickable()
	  {
	    return ColorResources.selector_value_nonclickable_courses;
	  }

	  public int getSelectorTextViewThreeClickable()
	  {
	    return 0;
	  }

	  public int getSelectorTextViewThreeNonClickable()
	  {
	    return 0;
	  }

	  public int describeContents()
	  {
	    return 0;
	  }

	  /**
	   * Only these four fields are written, and the Parcel constructor must read them back in
	   * exactly this order and with the same types.
	   */
	  public void writeToParcel(Parcel parcel, int i) {
	    parcel.writeString(this._label);
	    parcel.writeString(this._value);
	    parcel.writeString(this._url);
	    parcel.writeInt(this._type);
	  }

	  /**
	   * CourseAttributeCreator.createViewObject calls this constructor. Reading out of order would
	   * shift each string into the wrong field, for example putting the label into _value.
	   */
	  public CoursesTCAttributeViewObject(Parcel parcel)
	  {
	    this._label = parcel.readString();
	    this._value = parcel.readString();
	    this._url = parcel.readString();
	    this._type = parcel.readInt();
	  }

	  /**
	   * CourseAttributeFactory.create uses this constructor to produce an empty attribute.
	   */
	  public CoursesTCAttributeViewObject() {
	  }
}

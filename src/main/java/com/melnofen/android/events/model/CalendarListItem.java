/*
 * Presents a parsed calendar as a list cell. The title is the calendar's name, text is black, and
 * an arrow image and the list-cell selector background are shown. Date, body, subtitle, second
 * image and web view content are all empty.
 */
package com.melnofen.android.events.model;

import com.melnofen.util.ObjectFactory;
import com.melnofen.calendar.parse.Calendar2;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.events.ColorIds;
import com.melnofen.android.events.DrawableResourceIds;

public class CalendarListItem extends Calendar2 implements Cell {
	
	/**
	 * Each call returns a new factory; the calendar handler uses it to create items.
	 */
	public static ObjectFactory createFactory() {
		return new CalendarListItemFactory();
	}
	
	public CalendarListItem() {
	}
	
	public DateObject getDate() {
		return null;
	}
	
	public String getBody() {
		return null;
	}
	
	/**
	 * Default title inherited from Calendar2 Element Object
	 */
	public String getTitle() {
		return super.getName();
	}
	
	public String getSubtitle() {
		return null;
	}
	
	public int getTextColor() {
		return ColorIds.black;
	}
	
	public int getImageResource() {
		return DrawableResourceIds.std_arrow;
	}
	
	public int getImageResourceTwo() {
		return 0;
	}
	
	public int getBackgroundResourceID() {
		return DrawableResourceIds.selector_list_cell;
	}
	
	public String getWebViewContent() {
		return null;
	}
	public String getWebViewBaseURL() {
		return null;
	}


}

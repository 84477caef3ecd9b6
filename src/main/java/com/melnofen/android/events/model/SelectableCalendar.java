/*
 * Presents a parsed category as a list cell whose title is its name and whose colour swatch comes
 * from its order. It also carries a selected flag that callers set and read; nothing here changes
 * the flag by itself.
 */
package com.melnofen.android.events.model;

import com.melnofen.util.ObjectFactory;
import com.melnofen.calendar.parse.Category;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.events.ColorIds;
import com.melnofen.android.events.DrawableResourceIds;
import com.melnofen.android.events.navigation.EventColors;

public class SelectableCalendar extends Category implements Cell {
	/**
	 * Starts unselected, and only setSelected changes it.
	 */
	private boolean selected = false;
	
	public static ObjectFactory createFactory() {
		return new SelectableCalendarFactory();
	}
	
	public SelectableCalendar() {
	}
	
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	public boolean getSelected() {
		return this.selected;
	}
	
	public DateObject getDate() {
		return null;
	}
	
	public String getBody() {
		return null;
	}
	
	/**
	 * Default title inherited from the Category Element Object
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
	
	/**
	 * The order goes through EventColors.getRectColor, so orders 3 and 13 share a swatch and a
	 * negative order gives 0.
	 */
	public int getColorResource() {
		return EventColors.getRectColor(super.getOrder());
	}
	
	public String getWebViewContent() {
		return null;
	}
	public String getWebViewBaseURL() {
		return null;
	}
}

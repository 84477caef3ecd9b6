/*
 * Turns a linked detail row into a list cell with blue text and the list-cell selector background,
 * showing an arrow only for certain link types.
 */
package com.melnofen.android.events.model;

import com.melnofen.util.ObjectFactory;
import com.melnofen.android.core.cell.LinkedItemCell;
import com.melnofen.android.core.util.HtmlUtils;
import com.melnofen.android.events.ColorIds;
import com.melnofen.android.events.DrawableResourceIds;

public class EventDetailItem extends LinkedItemCell {
	public static ObjectFactory createFactory() {
		return new EventDetailItemFactory();
	}
	
	public String getSubtitle() {
		// The label must match "Description" exactly; such values have HTML stripped, and all
		// others are shown unchanged.
		if (super.getLabel().equals("Description"))
			return HtmlUtils.stripHtml(super.getValue());
		else
			return super.getValue();
	}
	
	public int getImageResource() {
		int imageResource;
		// Only the listed link types get the arrow resource, and any other type gives 0.
		switch (super.getLinkType()) {
		case 1:
		case 3:
		case 6:
		case 8:
		case 13:
		case 14:
			imageResource = DrawableResourceIds.std_arrow;
			break;
			
		default:
			imageResource = 0;
			break;
		}
		return imageResource;
	}
	
	public int getTextColor() {
		return ColorIds.blue;
	}
	
	public int getBackgroundResourceID() {
		return DrawableResourceIds.selector_list_cell;
	}
}

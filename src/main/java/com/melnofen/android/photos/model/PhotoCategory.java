/*
 * Adapts a Category into a grid cell: the title is the category name, the body its description and
 * the image its thumbnail URL. The other cell fields are null or 0, and the style is fixed at 60
 * by 60 and enabled. createFactory gives a PhotoCategoryFactory that builds new instances.
 */
package com.melnofen.android.photos.model;

import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.core.cell.CellStyle;
import com.melnofen.android.photos.Color;
import com.melnofen.android.photos.Drawable2;
import com.melnofen.a.d.a.photos.Category;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.util.ObjectFactory;

/**
 * Data object representing a Photo category for display in category grid
 */
public class PhotoCategory extends Category implements CellStyle, Cell {
	public static ObjectFactory createFactory() {
		return new PhotoCategoryFactory();
	}
	
	@Override
	public String getBody() { 
		return description; 
	}

	@Override
	public int getImageResource() {
		return 0;
	}

	@Override
	public int getImageResourceTwo() {
		return 0;
	}
	
	@Override
	public String getSubtitle() {
		return null;
	}
	
	@Override
	public String getTitle() {
		return getName();
	}

	@Override
	public DateObject getDate() {
		return null;
	}

	@Override
	public int getTextColor() {
		return Color.black;
	}

	@Override
	public int getBackgroundResourceID() {
		return 0;
	}

	@Override
	public String getWebViewContent() {
		return null;
	}

	@Override
	public String getWebViewBaseURL() {
		return null;
	}

	@Override
	public String getUrl2() {
		// Unlike Photo there is no fallback URL; the thumbnail field is returned as is, null
		// included.
		return thumbnailUrl;
	}

	@Override
	public boolean isClickable2() {
		return false;
	}

	@Override
	public int getRightPadding() {
		return 0;
	}

	@Override
	public int getLeftPadding() {
		return Drawable2.spinner_black;
	}

	@Override
	public int getTopPadding() {
		return 0;
	}

	@Override
	public int getGravity() {
		return 0;
	}

	@Override
	public boolean isExpandable() {
		return false;
	}

	@Override
	public int getMaxLines() {
		return 0;
	}

	@Override
	public int getMinLines() {
		return 0;
	}

	@Override
	public int getMinWidth() {
		return 60;
	}

	@Override
	public int getMinHeight() {
		return 60;
	}
	
	@Override
	public boolean isEnabled() {
		// Category cells are enabled, while Photo returns false for this flag.
		return true;
	}
}

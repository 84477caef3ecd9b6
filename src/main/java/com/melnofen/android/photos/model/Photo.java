/*
 * Adapts the base photo model to grid cell styling: getUrl2 picks the image URL, the other style
 * getters return fixed values, and createFactory supplies a PhotoFactory that builds new
 * instances.
 */
package com.melnofen.android.photos.model;

import com.melnofen.android.core.cell.CellStyle;
import com.melnofen.android.photos.Drawable2;
import com.melnofen.util.ObjectFactory;

/**
 * Photo model object 
 */
public class Photo extends com.melnofen.a.d.a.photos.Photo implements CellStyle {
	
	public static ObjectFactory createFactory() {
		return new PhotoFactory();
	}

	@Override
	public String getUrl2() {
		// Falls back to the full content URL when the thumbnail URL is null or empty.
		if(getThumbnailUrl() != null && !getThumbnailUrl().equals("")) {
			return getThumbnailUrl();
		} else {
			return getContentUrl();
		}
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
		return 500;
	}

	@Override
	public boolean isExpandable() {
		return true;
	}

	@Override
	public int getMaxLines() {
		return 75;
	}

	@Override
	public int getMinLines() {
		return 500;
	}

	@Override
	public int getMinWidth() {
		return 0;
	}

	@Override
	public int getMinHeight() {
		return 0;
	}
	
	@Override
	public boolean isEnabled() {
		return false;
	}
}

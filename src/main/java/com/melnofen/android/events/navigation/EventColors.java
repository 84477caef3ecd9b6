/*
 * Maps integer colour indexes to ten rectangle drawables, each with a pressed-state selector
 * variant, and applies them as view backgrounds. applyRectBackground first resolves which index to
 * use from a list-wide value and the item's own value, then paints only when a drawable exists.
 */
package com.melnofen.android.events.navigation;

import android.view.View;

import com.melnofen.android.events.DrawableResourceIds;

public class EventColors {
	
	// Maps a calendar order to a colour rectangle drawable, or to its pressed-state selector
	public static int getRectColorResource(int categoryOrder, boolean isPressed) {
		// the order is taken modulo 10; anything that matches no case gives 0
		int resourceID = 0;
		// For example 23 % 10 is 3, giving the green pair, while -3 % 10 stays -3 in Java and
		// matches no case.
		switch (categoryOrder % 10) {
		case (0):
			resourceID = isPressed ? DrawableResourceIds.selector_rect_blue : DrawableResourceIds.rect_blue;
			break;
		case (1):
			resourceID = isPressed ? DrawableResourceIds.selector_rect_cyan : DrawableResourceIds.rect_cyan;
			break;
		case (2):
			resourceID = isPressed ? DrawableResourceIds.selector_rect_gray : DrawableResourceIds.rect_gray;
			break;
		case (3):
			resourceID = isPressed ? DrawableResourceIds.selector_rect_green : DrawableResourceIds.rect_green;
			break;
		case (4):
			resourceID = isPressed ? DrawableResourceIds.selector_rect_orange : DrawableResourceIds.rect_orange;
			break;
		case (5):
			resourceID = isPressed ? DrawableResourceIds.selector_rect_pink : DrawableResourceIds.rect_pink;
			break;
		case (6):
			resourceID = isPressed ? DrawableResourceIds.selector_rect_purple : DrawableResourceIds.rect_purple;
			break;
		case (7):
			resourceID = isPressed ? DrawableResourceIds.selector_rect_red : DrawableResourceIds.rect_red;
			break;
		case (8):
			resourceID = isPressed ? DrawableResourceIds.selector_rect_turquoise : DrawableResourceIds.rect_turquoise;
			break;
		case (9):
			resourceID = isPressed ? DrawableResourceIds.selector_rect_yellow : DrawableResourceIds.rect_yellow;
			break;
		}

		return resourceID;
	}
	
	public static int getRectColor(int categoryOrder) {
		return getRectColorResource(categoryOrder, false);
	}

	/**
	 * A dataIndex of 0 or more wins even if itemIndex differs; a negative one falls back to
	 * itemIndex, and when both are negative 99 is returned, which getRectColor turns into case 9.
	 */
	public static int resolveIndex(int dataIndex, int itemIndex) {
		int colorIndex = dataIndex;

		if (colorIndex < 0) {
			if (itemIndex >= 0) {
				colorIndex = itemIndex;
			} else {
				colorIndex = 99;
			}
		}
		return colorIndex;
	}

	public static void applyRectBackground(View view,int dataIndex,int itemIndex) {
		int colorIndex = resolveIndex(dataIndex,itemIndex);
		
		// With a 0 resource the view keeps whatever background it already had.
		if (getRectColor(colorIndex) > 0) {
			view.setBackgroundResource(getRectColor(colorIndex));
		}
	}
}

package com.melnofen.a.d.mediacontent;

import java.util.Vector;

/**
 * @description Bean for holding Category List info
 */
public class CategoryList {
	private Vector items = new Vector();

	public CategoryList(Vector items) {
		// Keeps the given vector itself, so later changes to it show through getItems.
		this.items = items;
	}

	public Vector getItems() {
		return items;
	}
}

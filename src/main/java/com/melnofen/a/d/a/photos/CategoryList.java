/*
 * Holds the top-level categories from CategoryParser and returns the same Vector it was given.
 */
package com.melnofen.a.d.a.photos;

import java.util.Vector;

public class CategoryList {

	private Vector categories = new Vector();

	public CategoryList(final Vector categories) {
		this.categories = categories;
	}
	
	public Vector getCategories() {
		return this.categories;
	}
}

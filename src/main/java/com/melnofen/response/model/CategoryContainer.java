/*
 * Holds the top-level categories collected by CategoryParser; each is a CategoryItem whose
 * children vector carries its nested categories. getCategories returns the same list object that
 * was passed in, typed as Vector.
 */
package com.melnofen.response.model;

import com.melnofen.response.ElementList;

import java.util.Vector;

//---------------------------------------------------------------------
// CategoryContainer
//
//---------------------------------------------------------------------
public class CategoryContainer {

	// ===========================================================================
	// Constructor
	// ===========================================================================
	public CategoryContainer(ElementList categories) {
		// Stores the caller's list itself, so the parser's later appends to its root list stay
		// visible here.
		this.categories = categories;
	}

	// ===========================================================================
	// Public Methods
	// ===========================================================================

	public Vector getCategories() {
		// Returns the live list; changes made through it change the container.
		return categories;
	}
	
	// ===========================================================================
	// XML Mapped Properties
	// ===========================================================================
	private ElementList categories;

}

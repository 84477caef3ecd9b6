/*
 * Wraps a list of parsed attribute groups so callers can read them back as a Vector;
 * AttributeGroupHandler.getData builds one around its groups list, and the list object is stored
 * and returned as given.
 */
package com.melnofen.response.model;

import com.melnofen.response.ElementList;

import java.util.Vector;

//---------------------------------------------------------------------
// AttributeContainer
//
//---------------------------------------------------------------------
public class AttributeContainer {

	// ===========================================================================
	// Constructor
	// ===========================================================================

	public AttributeContainer(ElementList items) {
		// Keeps the caller's list itself, so elements added to it later also show up through
		// getItems.
		this.items = items;
	}
	
	/**
	 * Leaves items null, so getItems returns null until a subclass assigns the protected field.
	 */
	public AttributeContainer() {
	}

	// ===========================================================================
	// Public Methods
	// ===========================================================================

	public Vector getItems() {
		// Returns the stored ElementList typed as a plain Vector.
		return items;
	}

	// ===========================================================================
	// XML Mapped Properties
	// ===========================================================================

	protected ElementList items;

}

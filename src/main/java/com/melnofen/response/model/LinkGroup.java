/*
 * A named list of LinkItem objects, built by AttributeGroupHandler through the factory from
 * createFactory. The default constructor gives an empty name and an empty list, and
 * setNameAndItems replaces both with the handler's values.
 */
package com.melnofen.response.model;

import com.melnofen.util.ObjectFactory;
import com.melnofen.response.ElementList;

import java.util.Vector;

//---------------------------------------------------------------------
// LinkGroup
//
//---------------------------------------------------------------------
public class LinkGroup {

	// ===========================================================================
	// Factory
	// ===========================================================================

	public static ObjectFactory createFactory() {
		// Each call returns a new factory whose create makes a fresh LinkGroup.
		return new LinkGroupFactory();
	}

	// ===========================================================================
	// Public Methods
	// ===========================================================================
	public LinkGroup() {
		name = "";
		items = new ElementList();
	}

	/**
	 * Keeps the given list itself rather than copying it; the handler then starts a new list for
	 * the next group.
	 */
	public void setNameAndItems(String name, ElementList items) {
		this.name = name;
		this.items = items;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Vector getItems() {
		return items;
	}

	// ===========================================================================
	// XML Mapped Properties
	// ===========================================================================

	private String name;
	private ElementList items;

	/**
	 * Shows the group name for display, empty for a group never given a name.
	 */
	@Override
	public String toString() {
		return name;
	}

}

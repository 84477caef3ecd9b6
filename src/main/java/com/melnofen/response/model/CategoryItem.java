/*
 * Plain data holder for one category, filled by CategoryParser from the fields directly under a
 * TCCategory element, with nested categories appended to its children vector by the parser.
 */
package com.melnofen.response.model;

import java.util.Vector;

//---------------------------------------------------------------------
//CategoryItem
//
//---------------------------------------------------------------------
public class CategoryItem {

	// ===========================================================================
	// Public Methods
	// ===========================================================================
	
	public CategoryItem() {
		
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setCategoryId(String id) {
		this.categoryId = id;

	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setId(String id) {
		this.id = id;

	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;

	}

	public String getDisplayName() {
		return displayName;
	}

	public void setBadge(String badge) {
		this.badge = badge;
	}

	public String getBadge() {
		return badge;
	}

	/**
	 * The parser sets this true when a children element closes directly inside the category,
	 * whether or not nested categories were actually added.
	 */
	public void setHasChildren(boolean hasChildren) {
		this.hasChildren = hasChildren;
	}

	public boolean isHasChildren() {
		return hasChildren;
	}

	/**
	 * Returns the live vector; CategoryParser appends nested items to it directly with addElement.
	 */
	public Vector getChildren() {
		return children;
	}

	// ===========================================================================
	// XML Mapped Properties
	// ===========================================================================

	protected String name;
	protected String categoryId;
	protected String id;
	protected String displayName;
	protected String badge;
	protected boolean hasChildren;

	// recursive children
	protected final Vector children = new Vector();

	@Override
	public String toString() {
		// Shows the name, which is null until setName has been called.
		return name;
	}


}

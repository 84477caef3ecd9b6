/*
 * One node of a category tree: a name, id, description and thumbnail URL, each starting as an
 * empty string, plus child categories appended in order by addSubcategory. The constructor is
 * protected, so only this package or subclasses can create instances. hasSubcategories is true
 * once at least one child has been added.
 */
package com.melnofen.a.d.a.photos;

import com.melnofen.response.ElementList;

import java.util.Vector;

public class Category {
	protected Category() {
	}

	protected ElementList subcategories = new ElementList();
	protected String name = "";
	protected String thumbnailUrl = "";
	protected String description = "";
	protected String id = "";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean hasSubcategories() {
		return subcategories.size() > 0;
	}

	public Vector getSubcategories() {
		return this.subcategories;
	}

	public void addSubcategory(final Category category) {
		subcategories.addElement(category);
	}
}

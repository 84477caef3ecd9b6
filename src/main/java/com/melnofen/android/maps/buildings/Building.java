/*
 * Holds one building from the building list: a name, an id, and attribute objects added one at a
 * time.
 */
package com.melnofen.android.maps.buildings;

import java.util.Vector;

public class Building {

	private String name = "";
	private String id = "";
	private Vector attributes = new Vector();

	public void addAttribute(BuildingAttribute attr) {
		attributes.add(attr);
	}

	public Vector getAttributes() {
		return attributes;
	}

	public void setName(String val) {
		name = val;
	}

	public void setId(String val) {
		id = val;
	}

	public String getName() {
		return name;
	}
}

/*
 * Groups buildings under a campus name; getBuildings returns the stored list itself, in the order
 * added.
 */
package com.melnofen.android.maps.buildings;

import java.util.Vector;

public class Campus {

	private String name = "";
	private Vector buildings = new Vector();


	public void setName(String val) {
		name = val;
	}

	public String getName() {
		return name;
	}

	public void addBuilding(Building b) {
		buildings.add(b);
	}

	public Vector getBuildings() {
		return buildings;
	}
}

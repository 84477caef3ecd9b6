/*
 * Carries the single string value of one building attribute.
 */
package com.melnofen.android.maps.buildings;

public class BuildingAttribute {

	private String value = "";

	public void setValue(String val) {
		value = val;
	}

	public String getValue() {
		return value;
	}
}

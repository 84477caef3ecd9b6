/*
 * Pairs a list name with the parsed School entries, which are exposed as a Vector.
 */
package com.melnofen.school.config;

import com.melnofen.response.ElementList;

import java.util.Vector;

public class SchoolList {
	private String name;
	private ElementList schools;

	public SchoolList(String name, ElementList schools) {
		this.name = name;
		this.schools = schools;
	}

	public Vector getSchools() {
		return schools;
	}
}

package com.melnofen.android.directory.model;

import com.melnofen.response.ElementList;

import java.util.List;

/**
 * One group of a person's contact attributes; the detail screen shows each as a section.
 */
public class ContactGroup {
	private final ElementList persons = new ElementList();

	/**
	 * The group's attributes, in response order.
	 */
	public List getPersons() {
		return persons;
	}
}

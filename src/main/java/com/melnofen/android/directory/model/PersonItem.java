/*
 * Holds one directory person as the parser fills it through setters, and defines identity by the
 * stored fields. equals compares uid, the three name parts and the picture url null-safely,
 * ignoring office and contact groups. hashCode uses uid alone, which stays consistent because
 * equal people share a uid.
 */
package com.melnofen.android.directory.model;

import com.melnofen.response.ElementList;

import java.util.List;

/**
 * One person of a directory response: the stored name fields, the picture url, the office and the
 * contact groups. Two people are equal when their stored fields are.
 */
public class PersonItem implements PersonDetails {
	private String uid;
	protected String firstName;
	protected String middleName;
	protected String lastName;
	/**
	 * The picture url behind getPictureUrl and setPictureUrl.
	 */
	protected String url;
	private String office;
	private final ElementList contactGroups = new ElementList();

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getMiddleName() {
		return middleName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getPictureUrl() {
		return url;
	}

	public void setPictureUrl(String pictureUrl) {
		this.url = pictureUrl;
	}

	public String getOffice() {
		return office;
	}

	public void setOffice(String office) {
		this.office = office;
	}

	/**
	 * Returns the live list that addContactGroup appends to, in response order.
	 */
	public List getContactGroups() {
		return contactGroups;
	}

	public void addContactGroup(ContactGroup group) {
		contactGroups.addElement(group);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof PersonItem)) {
			return false;
		}
		PersonItem other = (PersonItem) o;
		return same(uid, other.uid) && same(firstName, other.firstName) && same(middleName, other.middleName)
				&& same(lastName, other.lastName) && same(url, other.url);
	}

	@Override
	public int hashCode() {
		return uid == null ? 0 : uid.hashCode();
	}

	private static boolean same(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
}

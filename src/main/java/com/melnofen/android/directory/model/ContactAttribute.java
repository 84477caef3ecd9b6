package com.melnofen.android.directory.model;

/**
 * One entry of a person's contact group. The link type says what a tap does: 1 website, 2 address,
 * 3 email, 4 phone, 5 browser; the url value is the target.
 */
public class ContactAttribute {
	private String label;
	private String value;
	private String urlValue;
	private int linkType;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getUrlValue() {
		return urlValue;
	}

	public void setUrlValue(String urlValue) {
		this.urlValue = urlValue;
	}

	public int getLinkType() {
		return linkType;
	}

	public void setLinkType(int linkType) {
		this.linkType = linkType;
	}
}

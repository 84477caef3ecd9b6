package com.melnofen.response.model;

/**
 * Where an action link points: the text to search for and the text to show for it.
 */
public class LinkTarget {

	private String search;
	private String address;
	private String display;

	public LinkTarget(String search, String display) {
		this(search, null, display);
	}

	public LinkTarget(String search, String address, String display) {
		this.search = search;
		this.address = address;
		this.display = display;
	}

	/** the text to search for */
	public String getPath() {
		return search;
	}

	/** the text to show for the search */
	public String getQuery() {
		return display;
	}
}

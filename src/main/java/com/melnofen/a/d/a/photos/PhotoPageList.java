/*
 * Holds the pages collected by PhotoPageParser and returns the Vector it was given.
 */
package com.melnofen.a.d.a.photos;

import java.util.Vector;

public class PhotoPageList {
	private Vector pages = new Vector();
	
	public PhotoPageList(final Vector pages) {
		this.pages = pages;
	}

	public Vector getPages() {
		return pages;
	}
}

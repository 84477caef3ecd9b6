/*
 * One page of photo results: paging numbers, an id, a more-pages flag, and the photos in the order
 * they were added. The constructor is protected, so pageFactory hands out a PhotoPageFactory that
 * lets other code create pages through the ObjectFactory interface that PhotoPageParser uses.
 */
package com.melnofen.a.d.a.photos;

import com.melnofen.util.ObjectFactory;
import com.melnofen.response.ElementList;

import java.util.Vector;

public class PhotoPage {
	protected int startIndex = 0;
	protected int totalResults = 0;
	protected int pageSize = 0;
	protected String id = "";
	protected boolean hasMorePages = false;
	protected final ElementList photos = new ElementList();

	protected PhotoPage() {
	}

	public static ObjectFactory pageFactory() {
		return new PhotoPageFactory();
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	public int getTotalResults() {
		return totalResults;
	}

	public void setTotalResults(int totalResults) {
		this.totalResults = totalResults;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean hasMorePagesFlag() {
		return hasMorePages;
	}

	public void setHasMorePages(boolean hasMorePages) {
		this.hasMorePages = hasMorePages;
	}

	/**
	 * Returns the page's own list, so changes made through it change the page.
	 */
	public Vector getPhotos() {
		return photos;
	}

	public void addPhoto(Photo photo) {
		this.photos.addElement(photo);
	}
}

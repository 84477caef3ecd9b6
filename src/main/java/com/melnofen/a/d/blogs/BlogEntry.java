/*
 * Holds one blog's id, name, modification date, body text and availability, set together by
 * populate after no-argument construction. BlogParser creates instances through a factory and
 * fills them from each blog element.
 */
package com.melnofen.a.d.blogs;

public class BlogEntry {
	private String id;
	private String name;
	private String dateModified;
	private String content;
	private boolean available;
	
	public BlogEntry() {
		
	}
	
	public void populate(String id, String name, String dateModified, String content, boolean available) {
		this.id = id;
		this.name = name;
		this.dateModified = dateModified;
		this.content = content;
		this.available = available;
	}
	
	public String getId() {
		return id;
	}
	
	public String getName() {
		return name;
	}

	public String getDateModified() {
		return dateModified;
	}

	public String getContent() {
		return content;
	}
	
	public boolean isAvailable() {
		return available;
	}
	
	@Override
	public String toString() {
		return content;
	}
}

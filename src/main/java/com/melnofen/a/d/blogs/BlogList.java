/*
 * Result of BlogParser, holding the parsed BlogEntry list plus a table mapping each blog id to its
 * name. Only the list is exposed.
 */
package com.melnofen.a.d.blogs;

import com.melnofen.response.ElementList;

import java.util.Hashtable;
import java.util.Vector;

public class BlogList {
	private ElementList items;
	private Hashtable namesById; // name of blog, keyed by its id
	
	public BlogList(ElementList items, Hashtable namesById) {
		this.items = items;
		this.namesById = namesById;
	}

	public Vector getItems() {
		return items;
	}
}

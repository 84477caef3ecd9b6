/*
 * Builds a BlogList from blog element events. Attributes are captured into fields at the start
 * event. At the end event a factory-made BlogEntry gets those fields and the element text, is
 * added to items, and its id and name are stored in namesById.
 */
package com.melnofen.a.d.blogs;

import com.melnofen.util.ObjectFactory;
import com.melnofen.response.ElementList;
import com.melnofen.response.ResponseHandler;

import java.util.Hashtable;

import org.xml.sax.Attributes;

public class BlogParser extends ResponseHandler {
	private String id;
	private String name;
	private String dateModified;
	private boolean available;
	
	private ObjectFactory factory;
	private ElementList items;
	private Hashtable namesById;
	
	public BlogParser(ObjectFactory factory) {
		this.factory = factory;
		items = new ElementList();
		namesById = new Hashtable();
	}

	private void reset() {
		id = null;
		name = null;
		dateModified = null;
	}
	
	@Override
	public void onStartElement(String namespace, String name, Attributes attribs) {
		if (namespace.equals("blog")){
			id = attribs.getValue("bbid");
			this.name = attribs.getValue("name");
			final String availability = attribs.getValue("isavailable");
			// a missing attribute means the blog is available
			this.available = (availability != null) ? Boolean.parseBoolean(availability) : true;
			dateModified = attribs.getValue("datemodified");
		}
	}

	@Override
	public void onEndElement(String namespace, String name, String data) {
		if (namespace.equals("blog")) {
			final BlogEntry entry = (BlogEntry) factory.create();
			entry.populate(id, this.name, dateModified, data, this.available);
			items.addElement(entry);
			// Hashtable rejects null keys and values, so a blog lacking bbid or name makes put
			// throw NullPointerException. A repeated id replaces the earlier name, while both
			// entries stay in items.
			namesById.put(id, this.name);
			reset();
		}
	}
	
	@Override
	public Object getData() {
		return new BlogList(items, namesById);
	}

}

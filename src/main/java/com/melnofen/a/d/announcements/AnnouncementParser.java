/*
 * Turns start and end element events into an AnnouncementList. An announcement element's
 * attributes are held in fields from its start event until its end event. At the end event a
 * factory-made Announcement is populated with those fields plus the element's text as its body,
 * and appended to items. An announcements element sets canCreate. getData wraps the accumulated
 * list, so it gives the full result only after all events have been delivered.
 */
package com.melnofen.a.d.announcements;

import com.melnofen.util.NumberParser;
import com.melnofen.util.ObjectFactory;
import com.melnofen.util.StringUtils;
import com.melnofen.a.d.b.map.MapHandler;
import com.melnofen.response.ElementList;
import com.melnofen.response.ResponseHandler;

import org.xml.sax.Attributes;

public class AnnouncementParser extends ResponseHandler {
	private boolean canCreate;
	private String id;
	private String subject;
	private int order;
	private String linkType;
	private String linkTarget;
	private String subjectColor;
	private String startDate;
	private int type;
	private boolean available;

	private ElementList items;
	/**
	 * Must create Announcement instances or subclasses, since onEndElement casts its result and a
	 * different type throws ClassCastException.
	 */
	private ObjectFactory factory;

	public AnnouncementParser(ObjectFactory factory) {
		items = new ElementList();
		this.factory = factory;
	}

	private void reset() {
		id = null;
		subject = null;
		order = 0;
		linkType = null;
		linkTarget = null;
		subjectColor = null;
		startDate = null;
		type = 0;
		available = true;
	}

	@Override
	public void onStartElement(String namespace, String name, Attributes attribs) {
		if (namespace.equals("announcement")) {
			reset();
			id = attribs.getValue("bbid");
			subject = attribs.getValue("subject");
			order = NumberParser.parseInt(attribs.getValue("order"));
			linkType = attribs.getValue("linktype");
			linkTarget = attribs.getValue("linktarget");
			subjectColor = attribs.getValue("subjectcolor");
			startDate = attribs.getValue("startdate");
			// The type is derived from the link type and link target together, so it runs only
			// after both have been read from the attributes.
			type = MapHandler.resolveName(linkType, linkTarget);
			available = StringUtils.isTrue(attribs.getValue("isAvail"));

		} else if (namespace.equals("announcements")) {
			canCreate = StringUtils.isTrue(attribs.getValue("cancreate"));
		}
	}

	@Override
	public void onEndElement(String namespace, String name, String data) {
		if (namespace.equals("announcement")) {
			final Announcement announcement = (Announcement) factory.create();
			announcement.populate(id, subject, order, linkType, linkTarget, subjectColor,
					startDate, data, type, available);
			items.addElement(announcement);
		}
	}

	@Override
	public Object getData() {
		return new AnnouncementList(canCreate, items);
	}
}

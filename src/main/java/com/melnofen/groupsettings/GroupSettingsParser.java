/*
 * Builds a GroupSettings for each group element of a SAX-style response. The start event reads the
 * group's attributes into fields and turns the flag strings into booleans. The end event creates
 * the object through the factory, appends it and maps its identifier to its title. getData wraps
 * the list and map collected so far.
 */
package com.melnofen.groupsettings;

import com.melnofen.util.ObjectFactory;
import com.melnofen.util.StringUtils;
import com.melnofen.response.ElementList;
import com.melnofen.response.ResponseHandler;

import java.util.Hashtable;

import org.xml.sax.Attributes;

public class GroupSettingsParser extends ResponseHandler
{
	private String bbid;
	private String title;
	private boolean isMember;
	private boolean groupSet;
	private boolean hasAccess;
	private String selfEnrollUrl;
	private boolean available;
	
	private ObjectFactory factory;
	private ElementList items;
	private Hashtable titlesByBbid;
	
	public GroupSettingsParser(ObjectFactory factory)
	{
		this.factory = factory;
		this.items = new ElementList();
		this.titlesByBbid = new Hashtable();
	}
	
	/**
	 * Only identifier and title are cleared, because every group start event sets all the other
	 * fields again anyway.
	 */
	private void reset()
	{
		this.bbid = null;
		this.title = null;
	}
	
	@Override
	public void onStartElement(String uri, String localName, Attributes attrs)
	{
		if (uri.equals("group"))
		{
			String avail;
			
			this.bbid = attrs.getValue("bbid");
			this.title = attrs.getValue("title");
			this.isMember = StringUtils.isTrue(attrs.getValue("ismember"));
			this.groupSet = StringUtils.isTrue(attrs.getValue("isgroupset"));
			// SAX attribute lookup is case-sensitive, so hasAccess, selfEnrollUrl and isAvail must
			// match exactly, while ismember and isgroupset are all lowercase.
			this.hasAccess = StringUtils.isTrue(attrs.getValue("hasAccess"));
			this.selfEnrollUrl = attrs.getValue("selfEnrollUrl");
			
			avail = attrs.getValue("isAvail");
			// Availability accepts two spellings: a value that StringUtils counts as either yes or
			// true sets the flag.
			this.available = StringUtils.isYes(avail) || StringUtils.isTrue(avail);
		}
	}
	
	@Override
	public void onEndElement(String uri, String localName, String charData)
	{
		if (uri.equals("group"))
		{
			// The factory must produce a GroupSettings, or this cast throws ClassCastException.
			GroupSettings item = (GroupSettings) this.factory.create();
			item.populate(this.bbid, this.title, this.isMember,this.groupSet, this.hasAccess, this.selfEnrollUrl, this.available);
			this.items.addElement(item);
			// Hashtable rejects null keys and values, so each group needs bbid and title
			// attributes; a repeated identifier keeps the last title.
			this.titlesByBbid.put(bbid, title);
			reset();
		}
	}
	
	@Override
	public Object getData()
	{
		// Each call wraps the same list and map, so groups parsed later show up in earlier
		// results.
		return new GroupSettingsList(this.items, this.titlesByBbid);
	}
}

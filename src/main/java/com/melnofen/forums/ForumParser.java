/*
 * Turns forum elements of a SAX-style response into Forum objects. The start event copies a
 * forum's attributes into fields, and the end event builds the Forum from those fields plus the
 * element's text as its description. It then appends the Forum, maps its identifier to its name
 * and clears the fields. getData wraps whatever has been collected so far. The fields hold one
 * forum at a time, so forum elements are expected not to nest.
 */
package com.melnofen.forums;

import com.melnofen.util.NumberParser;
import com.melnofen.util.ObjectFactory;
import com.melnofen.response.ElementList;
import com.melnofen.response.ResponseHandler;

import java.util.Hashtable;

import org.xml.sax.Attributes;

public class ForumParser extends ResponseHandler
{
	private String name;
	private String bbid;
	private int totalPosts;
	private int unreadPosts;
	
	private ObjectFactory factory;
	private ElementList forums;
	private Hashtable namesByBbid;
	
	public ForumParser(ObjectFactory factory)
	{
		this.factory = factory;
		this.forums = new ElementList();
		this.namesByBbid = new Hashtable();
	}
	
	private void reset()
	{
		this.name = null;
		this.bbid = null;
		this.totalPosts = 0;
		this.unreadPosts = 0;
	}
	
	@Override
	public void onStartElement(String uri, String localName, Attributes attrs)
	{
		if (uri.equals("forum"))
		{
			this.name = attrs.getValue("name");
			this.bbid = attrs.getValue("bbid");
			this.totalPosts = NumberParser.parseInt(attrs.getValue("totalposts"));
			this.unreadPosts = NumberParser.parseInt(attrs.getValue("unreadposts"));
		}
	}
	
	@Override
	public void onEndElement(String uri, String localName, String text)
	{
		if (uri.equals("forum"))
		{
			// The factory supplies the instance, and it must produce a Forum or this cast throws
			// ClassCastException.
			Forum forum = (Forum) this.factory.create();
			forum.populate(this.name, this.bbid, this.totalPosts, this.unreadPosts, text);
			this.forums.addElement(forum);
			// Hashtable rejects null keys and values, so each forum needs both bbid and name
			// attributes; a repeated identifier keeps the last name, while both forums stay in the
			// list.
			this.namesByBbid.put(bbid, name);
			// Clearing here keeps one forum's values from carrying into the next.
			reset();
		}
	}
	
	@Override
	public Object getData()
	{
		// Each call wraps the same list and map, so forums parsed after this call also appear in
		// earlier results.
		return new ForumList(this.forums, this.namesByBbid);
	}
}

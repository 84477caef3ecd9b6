/*
 * Builds a Tool for each tool element of a SAX-style response. The start event reads the name, uri
 * and handle, then picks a type code from the handle. For journal and blogs handles it also reads
 * the blog identifier, and for the discussion board handle the forum identifier. The end event
 * creates the Tool through the factory, appends it and clears the fields, and getData wraps the
 * list collected so far.
 */
package com.melnofen.tools;

import com.melnofen.util.ObjectFactory;
import com.melnofen.response.ElementList;
import com.melnofen.response.ResponseHandler;

import org.xml.sax.Attributes;

public class ToolParser extends ResponseHandler
{
	private String handle;
	private String name;
	private String uri;
	private String forumId;
	private String blogId;
	private int type;
	
	private ElementList items;
	private ObjectFactory factory;
	
	public ToolParser(ObjectFactory factory)
	{
		this.items = new ElementList();
		this.factory = factory;
	}
	
	private void reset()
	{
		this.handle = null;
		this.name = null;
		this.uri = null;
		this.forumId = null;
		this.blogId = null;
		this.type = 0;
	}
	
	@Override
	public void onStartElement(String uri, String localName, Attributes attrs)
	{
		// The uri parameter shadows the uri field, so storing the attribute needs this.uri.
		if (uri.equals("tool"))
		{
			this.name = attrs.getValue("name");
			this.uri = attrs.getValue("uri");
			this.handle = attrs.getValue("handle");
			
			// type codes: 1 journal, 2 tasks, 3 blogs, 4 discussion board
			if ("journal".equals(this.handle))
			{
				this.type = 1;
				this.blogId = attrs.getValue("blogid");
			}
			else if ("tasks".equals(this.handle))
			{
				this.type = 2;
			}
			else if ("blogs".equals(this.handle))
			{
				this.type = 3;
				this.blogId = attrs.getValue("blogid");
			}
			else if("discussion_board".equals(this.handle))
			{
				this.type = 4;
				this.forumId = attrs.getValue("forumid");
			}
		}
	}
	
	@Override
	public void onEndElement(String uri, String localName, String charData)
	{
		if (uri.equals("tool"))
		{
			// The factory must produce a Tool, or this cast throws ClassCastException.
			Tool tool = (Tool) this.factory.create();
			tool.populate(this.handle, this.name, this.uri, this.forumId, this.type, this.blogId);
			this.items.addElement(tool);
			// Each tool must be cleared after it is built, because forumId and blogId are set only
			// for some handles; without it, a tasks tool after a blogs tool would keep the blog
			// identifier.
			reset();
		}
	}
	
	@Override
	public Object getData()
	{
		// Each call wraps the same list, so tools parsed later also appear in earlier results.
		return new ToolList(this.items);
	}
}

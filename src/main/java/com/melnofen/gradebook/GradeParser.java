/*
 * Turns grade-item elements of a SAX-style response into GradeItem objects and records the
 * disabled attribute of the grades element. Start events copy an item's six attributes into
 * fields. End events build the item from those fields through the factory, append it and clear the
 * fields. getData wraps the list and the flag, and element text is not used.
 */
package com.melnofen.gradebook;

import com.melnofen.util.ObjectFactory;
import com.melnofen.response.ElementList;
import com.melnofen.response.ResponseHandler;

import org.xml.sax.Attributes;

public class GradeParser extends ResponseHandler
{
	private String bbid;
	private String name;
	private String pointsPossible;
	private String dueDate;
	private String comments;
	private String grade;
	
	/**
	 * Kept outside reset so it lasts across items; it stays null if no grades element is seen, and
	 * a later grades element overwrites it.
	 */
	private String disabled;
	
	private ElementList items;
	private ObjectFactory factory;
	
	public GradeParser(ObjectFactory factory)
	{
		this.items = new ElementList();
		this.factory = factory;
	}
	
	private void reset()
	{
		this.bbid = null;
		this.name = null;
		this.pointsPossible = null;
		this.dueDate = null;
		this.comments = null;
		this.grade = null;
	}
	
	@Override
	public void onStartElement(String uri, String localName, Attributes attrs)
	{
		if (uri.equals("grade-item"))
		{
			this.bbid = attrs.getValue("bbid");
			this.name = attrs.getValue("name");
			this.pointsPossible = attrs.getValue("pointspossible");
			this.dueDate = attrs.getValue("duedate");
			this.comments = attrs.getValue("comments");
			this.grade = attrs.getValue("grade");
		}
		else if (uri.equals("grades"))
		{
			this.disabled = attrs.getValue("disabled");
		}
	}
	
	@Override
	public void onEndElement(String uri, String localName, String charData)
	{
		if (uri.equals("grade-item"))
		{
			// The factory must produce a GradeItem, or this cast throws ClassCastException.
			GradeItem item = (GradeItem) this.factory.create();
			item.populate(this.bbid, this.name, this.pointsPossible, this.dueDate, this.comments, this.grade);
			this.items.addElement(item);
			// Clearing stops an attribute missing from the next item from taking this item's
			// value.
			reset();
		}
	}
	
	@Override
	public Object getData()
	{
		// Each call wraps the same list, so items parsed later also show up in earlier results.
		return new GradeList(this.items, this.disabled);
	}
}

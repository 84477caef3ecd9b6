/*
 * Reads one group's response into a Group. The group element supplies the identifier and title,
 * and the text of the description element becomes the description. Each member element becomes a
 * GroupMember built at its end event. Member fields hold one member at a time and are cleared
 * after each, while group fields persist. getData reflects whatever has been seen so far.
 */
package com.melnofen.groups;

import com.melnofen.util.ObjectFactory;
import com.melnofen.response.ElementList;
import com.melnofen.response.ResponseHandler;

import org.xml.sax.Attributes;

public class GroupParser extends ResponseHandler
{
	private String firstName;
	private String middleName;
	private String lastName;
	private String memberBbid;
	
	/**
	 * Group fields start as empty strings, so a response without a group or description element
	 * still gives empty strings; an absent attribute on a group element sets null, since SAX
	 * getValue returns null then.
	 */
	private String groupBbid = "";
	private String groupTitle = "";
	private String description = "";
	
	private ElementList members = new ElementList();
	private ObjectFactory factory;
	
	public GroupParser(ObjectFactory factory)
	{
		this.factory = factory;
	}
	
	private void reset()
	{
		this.firstName = null;
		this.middleName = null;
		this.lastName = null;
		this.memberBbid = null;
	}
	
	@Override
	public void onStartElement(String uri, String localName, Attributes attrs)
	{
		if (uri.equals("group"))
		{
			this.groupBbid = attrs.getValue("bbid");
			this.groupTitle = attrs.getValue("title");
		}
		else if (uri.equals("member"))
		{
			this.firstName = attrs.getValue("firstname");
			this.middleName = attrs.getValue("middlename");
			this.lastName = attrs.getValue("lastname");
			this.memberBbid = attrs.getValue("bbid");
		}
	}
	
	@Override
	public void onEndElement(String uri, String localName, String charData)
	{
		// The description is taken at the end event because only then is the element's text passed
		// in as charData.
		if (uri.equals("description"))
		{
			this.description = charData;
		}
		if (uri.equals("member"))
		{
			// The factory must produce a GroupMember, or this cast throws ClassCastException.
			GroupMember member = (GroupMember) this.factory.create();
			member.populate(this.firstName, this.middleName, this.lastName, this.memberBbid);
			this.members.addElement(member);
			reset();
		}
	}
	
	@Override
	public Object getData()
	{
		// The member list is shared, so members parsed after this call also appear in the returned
		// group.
		return new Group(this.groupBbid, this.groupTitle, this.description, this.members);
	}
}

/*
 * Holds one group's identifier, title, description and member list; getMembers returns the stored
 * list itself cast to Vector, not a copy.
 */
package com.melnofen.groups;

import com.melnofen.response.ElementList;

import java.util.Vector;

public class Group
{
	private String bbid;
	private String title;
	private String description;
	private ElementList members;
	
	public Group(String bbid, String title, String description, ElementList members)
	{
		this.bbid = bbid;
		this.title = title;
		this.description = description;
		this.members = members;
	}
	
	public String getDescription()
	{
		return this.description;
	}
	
	public Vector getMembers()
	{
		return (Vector) this.members;
	}
}

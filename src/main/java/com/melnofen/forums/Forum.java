/*
 * Holds one forum's name, identifier, post counts and description, all set together by populate
 * after the object is created, and uses the name as its text form.
 */
package com.melnofen.forums;

public class Forum
{
	private String name;
	private String bbid;
	private int totalPosts;
	private int unreadPosts;
	private String description;
	
	public void populate(String name, String bbid, int totalPosts, int unreadPosts, String description)
	{
		this.name = name;
		this.bbid = bbid;
		this.totalPosts = totalPosts;
		this.unreadPosts = unreadPosts;
		this.description = description;
	}
	
	public String getName()
	{
		return this.name;
	}
	
	public String getBbid()
	{
		return this.bbid;
	}
	
	public String getDescription()
	{
		return this.description;
	}
	
	@Override
	public String toString()
	{
		// Returns the name alone, which is null until populate has run.
		return this.name;
	}
}

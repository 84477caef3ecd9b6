/*
 * Holds one course tool's handle, name, link and numeric type, plus the forum or blog identifier
 * that only some types carry, all set together by populate.
 */
package com.melnofen.tools;

public class Tool
{
	private String handle;
	private String name;
	private String uri;
	private String forumId;
	private int type;
	private String blogId;
	
	public void populate(String handle, String name, String uri, String forumId, int type, String blogId)
	{
		this.handle = handle;
		this.name = name;
		this.uri = uri;
		this.forumId = forumId;
		this.blogId = blogId;
		this.type = type;
	}
	
	public String getName()
	{
		return this.name;
		
	}
	
	public String getUri()
	{
		return this.uri;
	}
	
	public String getBlogId()
	{
		return this.blogId;
	}
	
	public String getForumId()
	{
		return this.forumId;
	}
	
	public int getType()
	{
		// Type 0 means the handle matched none of the codes ToolParser assigns.
		return this.type;
	}
	
	@Override
	public String toString()
	{
		return this.name;
	}
}

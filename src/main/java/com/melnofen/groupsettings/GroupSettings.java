/*
 * Holds one group's identifier, title and self-enroll link, with flags for membership, group set,
 * access and availability, all set together by populate. The title is its text form.
 */
package com.melnofen.groupsettings;

public class GroupSettings
{
	private String bbid;
	private String title;
	private boolean isMember;
	private boolean groupSet;
	private boolean hasAccess;
	private String selfEnrollUrl;
	private boolean available;
	
	/**
	 * Four boolean parameters sit among the strings in a fixed order, so passing two flags in
	 * swapped positions still compiles but stores them under the wrong names.
	 */
	public void populate(String bbid, String title, boolean isMember, boolean groupSet, boolean hasAccess, String selfEnrollUrl, boolean available)
	{
		this.bbid = bbid;
		this.title = title;
		this.isMember = isMember;
		this.groupSet = groupSet;
		this.hasAccess = hasAccess;
		this.selfEnrollUrl = selfEnrollUrl;
		this.available = available;
	}
	
	public String getBbid()
	{
		return this.bbid;
	}
	
	public String getTitle()
	{
		return this.title;
	}
	
	public boolean isMember()
	{
		return this.isMember;
	}
	
	@Override
	public String toString()
	{
		// Returns the title, which is null until populate has run or if a null title was passed
		// in.
		return this.title;
	}
	
	/**
	 * @return Returns the hasAccess.
	 */
	public boolean hasAccess()
	{
		return hasAccess;
	}
	
	/**
	 * @return Returns the selfEnrollUrl.
	 */
	public String getSelfEnrollUrl()
	{
		return selfEnrollUrl;
	}
	
	/**
	 * @return Returns the available.
	 */
	public boolean isAvailable()
	{
		return available;
	}
}

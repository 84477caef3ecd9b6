/*
 * Bundles parsed grade items with the disabled attribute of the grades element, and finds an
 * item's position by its identifier.
 */
package com.melnofen.gradebook;

import com.melnofen.response.ElementList;

import java.util.Vector;

public class GradeList
{
	private ElementList items;
	private String disabled;
	
	public GradeList(ElementList items, String disabled)
	{
		this.items = items;
		this.disabled = disabled;
	}
	
	public Vector getItems()
	{
		// Returns the stored list itself cast to Vector, so changes through it affect this object.
		return (Vector) this.items;
	}
	
	public String getDisabled()
	{
		return this.disabled;
	}
	
	// return index of grade item with matching bbid, or -1
	public int indexOfBbid(String bbid)
	{
		// The scan runs from the front, so with duplicate identifiers the first match wins; the
		// argument must not be null, since equals is called on it, and every element must be a
		// GradeItem.
		for(int i = 0; i < items.size(); i++)
		{
			if (bbid.equals(((GradeItem) items.get(i)).getBbid()))
				return i;
		}
		return -1;
	}
}

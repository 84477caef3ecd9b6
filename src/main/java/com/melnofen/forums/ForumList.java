/*
 * Bundles the parsed forums with a map from forum identifier to name; getItems hands back the
 * stored list itself as a Vector, not a copy.
 */
package com.melnofen.forums;

import com.melnofen.response.ElementList;

import java.util.Hashtable;
import java.util.Vector;

public class ForumList
{
	private ElementList items;
	private Hashtable namesByBbid;
	
	public ForumList(ElementList items, Hashtable namesByBbid)
	{
		this.items = items;
		this.namesByBbid = namesByBbid;
	}
	
	public Vector getItems()
	{
		return (Vector) this.items;
	}
}

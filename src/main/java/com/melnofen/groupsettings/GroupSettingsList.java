/*
 * Bundles parsed group settings with a map from group identifier to title; getItems returns the
 * stored list itself cast to Vector.
 */
package com.melnofen.groupsettings;

import com.melnofen.response.ElementList;

import java.util.Hashtable;
import java.util.Vector;

public class GroupSettingsList
{
	private ElementList items;
	private Hashtable titlesByBbid;
	
	public GroupSettingsList(ElementList items, Hashtable titlesByBbid)
	{
		this.items = items;
		this.titlesByBbid = titlesByBbid;
	}
	
	public Vector getItems()
	{
		return (Vector) this.items;
	}
}

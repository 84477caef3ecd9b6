/*
 * Wraps the parsed tools; getItems returns the stored list itself, cast to Vector.
 */
package com.melnofen.tools;

import com.melnofen.response.ElementList;

import java.util.Vector;

public class ToolList
{
	private ElementList items;
	
	public ToolList(ElementList items)
	{
		this.items = items;
	}
	
	public Vector getItems()
	{
		return (Vector) this.items;
	}
}

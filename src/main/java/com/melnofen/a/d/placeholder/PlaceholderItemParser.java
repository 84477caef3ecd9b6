/*
 * Inherits the no-op event handlers and only changes the result to a PlaceholderItem.
 */
package com.melnofen.a.d.placeholder;

public class PlaceholderItemParser extends PlaceholderParser
{
	@Override
	public Object getData()
	{
		return new PlaceholderItem();
	}
}

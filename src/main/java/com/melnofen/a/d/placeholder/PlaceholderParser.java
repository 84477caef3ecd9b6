/*
 * Response handler that ignores every start and end event and returns a new Placeholder from each
 * getData call, whatever the input.
 */
package com.melnofen.a.d.placeholder;

import com.melnofen.response.ResponseHandler;

import org.xml.sax.Attributes;

public class PlaceholderParser extends ResponseHandler
{
	@Override
	public void onStartElement(String namespace, String name, Attributes attribs) {}

	@Override
	public void onEndElement(String namespace, String qualifiedName, String data) {}

	@Override
	public Object getData()
	{
		return new Placeholder();
	}
}

/*
 * Creates a fresh EventItem on each call; EventItem.createFactory returns this factory.
 */
package com.melnofen.feed.sports;

import com.melnofen.util.ObjectFactory;

final class EventItemFactory implements ObjectFactory {

	@Override
	public Object create()
	{
		return new EventItem();
	}

}

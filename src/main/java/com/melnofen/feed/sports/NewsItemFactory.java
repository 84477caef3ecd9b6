/*
 * Creates a fresh NewsItem on each call; NewsItem.createFactory returns this factory.
 */
package com.melnofen.feed.sports;

import com.melnofen.util.ObjectFactory;

final class NewsItemFactory implements ObjectFactory
{
	@Override
	public Object create()
	{
		return new NewsItem();
	} 
}

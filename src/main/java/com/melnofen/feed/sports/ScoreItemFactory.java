/*
 * Creates a fresh ScoreItem on each call; ScoreItem.createFactory returns this factory.
 */
package com.melnofen.feed.sports;

import com.melnofen.util.ObjectFactory;

final class ScoreItemFactory implements ObjectFactory
{
	@Override
	public Object create()
	{
		return new ScoreItem();
	}

}

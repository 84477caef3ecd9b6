/*
 * Package-private factory; each create call returns a new EmergencyItem.
 */
package com.melnofen.android.emergency.item;

import com.melnofen.util.ObjectFactory;

final class EmergencyItemFactory
	implements ObjectFactory
{

	EmergencyItemFactory()
	{
	}

	@Override
	public Object create()
	{
		return new EmergencyItem();
	}
}

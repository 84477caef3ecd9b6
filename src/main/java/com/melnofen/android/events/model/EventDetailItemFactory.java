/*
 * Creates a fresh EventDetailItem on every create call, for handlers given this factory.
 */
package com.melnofen.android.events.model;

import com.melnofen.util.ObjectFactory;

final class EventDetailItemFactory implements ObjectFactory {
	public EventDetailItemFactory() {}
	@Override
	public Object create() { return new EventDetailItem(); }
}

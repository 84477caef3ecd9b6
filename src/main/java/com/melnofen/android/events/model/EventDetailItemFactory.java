package com.melnofen.android.events.model;

import com.melnofen.base.util.ObjectFactory;

/**
 * Each create call returns a new EventDetailItem for the parser to fill.
 */
final class EventDetailItemFactory implements ObjectFactory {
	public EventDetailItemFactory() {}
	@Override
	public Object create() { return new EventDetailItem(); }
}

/*
 * Creates a new CalendarListItem on every create call, for handlers given this factory.
 */
package com.melnofen.android.events.model;

import com.melnofen.util.ObjectFactory;

final class CalendarListItemFactory implements ObjectFactory {
	public CalendarListItemFactory() {}
	@Override
	public Object create() { return new CalendarListItem(); }
}

package com.melnofen.android.events.model;

import com.melnofen.util.ObjectFactory;

/**
 * Each create call returns a new, unselected SelectableCalendar for the parser to fill.
 */
final class SelectableCalendarFactory implements ObjectFactory {
	public SelectableCalendarFactory() {}
	@Override
	public Object create() { return new SelectableCalendar(); }
}

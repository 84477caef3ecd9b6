/*
 * Creates a new EventItem on every create call, passing each one the Context stored at
 * construction.
 */
package com.melnofen.android.events.model;

import android.content.Context;

import com.melnofen.util.ObjectFactory;

final class EventItemFactory implements ObjectFactory {
	Context context;
	EventItemFactory(Context context) { this.context = context; }
	@Override
	public Object create() { return new EventItem(this.context); }
}

/*
 * Groups one day's events three ways. addEvent puts each event in the combined list and in exactly
 * one of the all-day or timed lists, so when only addEvent fills them the two split lists together
 * hold the combined list's events. The getters return the live lists, so callers that sort or
 * change them change this object.
 */
package com.melnofen.android.events.data;

import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.events.model.EventItem;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DayEvents {	
	List allDayEvents = CollectionUtils.newArrayList();
	List timedEvents = CollectionUtils.newArrayList();
	List events = CollectionUtils.newArrayList();
	
	public DayEvents() {	
	}
	
	/**
	 * Each element is cast to EventItem, so a list holding anything else fails with
	 * ClassCastException.
	 */
	public DayEvents(List events) {
		this();
		for (Iterator i = events.iterator(); i.hasNext();) {
			EventItem event = (EventItem) i.next();
			addEvent(event);
		}
	}
	
	public void addEvent(EventItem event) {
		if (event.isAllDay()) {
			this.allDayEvents.add(event);
		} else {
			this.timedEvents.add(event);
		}
		this.events.add(event);
	}
	
	public void addAll(DayEvents dayEvents) {
		if (dayEvents != null) {
			this.allDayEvents.addAll(dayEvents.getAllDayEvents());
			this.timedEvents.addAll(dayEvents.getTimedEvents());
			this.events.addAll(dayEvents.getEvents());
		}
	}
	
	public void sortEvents() {
		Collections.sort(this.allDayEvents);
		Collections.sort(this.timedEvents);
		Collections.sort(this.events);
	}
	
	public List getAllDayEvents() {
		return this.allDayEvents;
	}
	
	public List getTimedEvents() {
		return this.timedEvents;
	}
	
	public List getEvents() {
		return this.events;
	}
	
}

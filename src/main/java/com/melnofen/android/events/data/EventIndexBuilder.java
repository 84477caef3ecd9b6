/*
 * Extends the event parser so that each finished event is filed by its start date, and by each of
 * its category ids into a per-category date map, as parsing proceeds. getData must come after
 * parsing: it sorts what was collected and then hands these same maps to a new EventIndex. An
 * event without a start date stays in the parsed list but goes into no bucket.
 */
package com.melnofen.android.events.data;

import android.content.Context;

import com.melnofen.util.ObjectFactory;
import com.melnofen.calendar.parse.Category;
import com.melnofen.calendar.parse.EventHandler;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.DateUtils2;
import com.melnofen.android.events.model.EventItem;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;

public class EventIndexBuilder extends EventHandler {
	private Context context;
	private final Map dateBuckets;
	private final Map calendarBuckets;
	
	public EventIndexBuilder(
		Context context,
		ObjectFactory eventFactory, 
		ObjectFactory categoryFactory,
		ObjectFactory eventDetailFactory,
		ObjectFactory attachmentFactory,
		TimeZone tz
	) {
		super(eventFactory, categoryFactory, eventDetailFactory, attachmentFactory, tz);
		this.context = context;
		this.dateBuckets = CollectionUtils.toMap();
		this.calendarBuckets = CollectionUtils.toMap();
	}
	
	/**
	 * Adds the current event to the bucket for its start date.
	 */
	private void addToDateBucket(String dateStr) {
		// The first event seen for a date creates its DayEvents, and later events with the same
		// date string join it.
		if (this.dateBuckets.containsKey(dateStr)) {
			((DayEvents)this.dateBuckets.get(dateStr)).addEvent((EventItem)this.event);
		} else {
			DayEvents dayEvents = new DayEvents();
			dayEvents.addEvent((EventItem)this.event);
			
			this.dateBuckets.put(dateStr, dayEvents);
		}
	}
	
	private void addToCalendarBuckets(String dateStr) {
		// An event with several categories is added to one bucket per category, and an event with
		// none lands in no calendar bucket.
		Iterator categoryIt = this.event.getCategories().iterator();
		while (categoryIt.hasNext()) {
			Category category = (Category) categoryIt.next();
			String categoryId = category.getId();
			
			DayEvents dayEvents;
			if (this.calendarBuckets.containsKey(categoryId)) {
				Map bucket = (Map) this.calendarBuckets.get(categoryId);
				
				if (bucket.containsKey(dateStr)) {
					dayEvents = (DayEvents) bucket.get(dateStr);
				} else {
					dayEvents = new DayEvents();
					bucket.put(dateStr, dayEvents);
				}
				
				dayEvents.addEvent((EventItem)this.event);
			} else {
				// This is the first event for the category, so its date map is built with a
				// one-event bucket and registered.
				dayEvents = new DayEvents();
				dayEvents.addEvent((EventItem)this.event);
				
				Map bucket = CollectionUtils.toMap();
				bucket.put(dateStr, dayEvents);
				
				this.calendarBuckets.put(categoryId, bucket);
			}
		}
	}
	
	/**
	 * When an event element ends, the event is filed by its start date and by each of its calendars.
	 */
	@Override
	public void onEndElement(String uri, String localName, String elementName) {
		super.onEndElement(uri, localName, elementName);
		// The superclass handles every element first; filing only happens when the uri equals
		// "EVEvent".
		if (uri.equals("EVEvent")) {
			DateObject startDate = this.event.getStartDate();
			if (startDate != null) {
				// The start is parsed in its own time zone and reduced to a year-month-day string,
				// which is the key getBucket and getCalendarBucket expect.
				String dateStr = DateUtils2.formatWithPattern(DateUtils2.parseDate(startDate.date, startDate.timeZone, false), "yyyy-MM-dd");
				addToDateBucket(dateStr);
				addToCalendarBuckets(dateStr);
			}
		}		
	}
	
	/**
	 * Sorts the all-day and timed events within each date bucket.
	 */
	private void indexByCategory() {
		for (Iterator i = dateBuckets.entrySet().iterator(); i.hasNext();) {
			Map.Entry e = (Map.Entry)i.next();
			Collections.sort(((DayEvents)e.getValue()).getAllDayEvents());
			Collections.sort(((DayEvents)e.getValue()).getTimedEvents());
		}
	}
	
	/**
	 * Walks every category's date map and sorts each bucket's all-day and timed lists by
	 * EventItem's ordering.
	 */
	private void sortCalendarBuckets() {
		Iterator calendarIt = this.calendarBuckets.entrySet().iterator();
		while (calendarIt.hasNext()) {
			Map dateBuckets = (Map) ((Map.Entry) calendarIt.next()).getValue();
			for (Iterator i = dateBuckets.entrySet().iterator(); i.hasNext();) {
				Map.Entry e = (Map.Entry)i.next();
				Collections.sort(((DayEvents)e.getValue()).getAllDayEvents());
				Collections.sort(((DayEvents)e.getValue()).getTimedEvents());
			}
		}
	}
	
	@Override
	public Object getData() {
		// Orders the full parsed list before the index is built, so EventIndex receives it sorted
		// by start.
		Collections.sort(this.events);
		
		indexByCategory();
		sortCalendarBuckets();
		
		return new EventIndex(this.events, this.eventsByCategory, this.dateBuckets, this.calendarBuckets);
	}
	
}

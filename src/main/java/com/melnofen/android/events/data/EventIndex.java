/*
 * Wraps a parsed event result with two lookups built elsewhere: events bucketed by start-date
 * string, and, for each calendar id, a map from date string to that day's events. The maps are
 * kept as passed, not copied.
 */
package com.melnofen.android.events.data;

import com.melnofen.response.ElementList;
import com.melnofen.calendar.parse.EventResult;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

public class EventIndex extends EventResult {
	private final Map buckets;
	private final Map calendarBuckets;
	
	public EventIndex(ElementList events, Hashtable eventsByCategory, Map buckets, Map calendarBuckets) {
		super(events, eventsByCategory);
		this.buckets = buckets;
		this.calendarBuckets = calendarBuckets;
	}
	
	public DayEvents getBucket(String dateStr) {
		return (DayEvents) this.buckets.get(dateStr);
	}
	
	public Set getDates() {
		return this.buckets.keySet();
	}
	
	/**
	 * Returns null when either the calendar id or the date has no bucket.
	 */
	public DayEvents getCalendarBucket(String calendarId, String dateStr) {
		DayEvents result = null;
		Map bucketsForCalendar = (Map) this.calendarBuckets.get(calendarId);
		if (bucketsForCalendar != null) {
			result = (DayEvents) bucketsForCalendar.get(dateStr);
		}
		return result;
	}
	
	/**
	 * Returns the dates that have events in the given calendar.
	 */
	public Set getCalendarIds(String calendarId) {
		// A fresh set is returned, empty for an unknown id, so callers may change it without
		// touching the index.
		HashSet result = new HashSet();
		if (this.calendarBuckets.containsKey(calendarId)) {
			Map bucketsForCalendar = (Map) this.calendarBuckets.get(calendarId);
			result.addAll(bucketsForCalendar.keySet());
		}
		return result;
	}
}

/*
 * Builds the request specs for the events service. Each method names a relative path, collects
 * query parameters as name and value pairs, and picks the parser and result class the response is
 * read into. Every spec goes out as a GET to ServiceType.MEDU with the same two trailing
 * arguments. Event lists, search results, nearby events and event detail are all parsed by an
 * EventIndexBuilder into an EventIndex, so they share its date and calendar buckets. Calendars,
 * attribute detail and day presence use their own handlers.
 */
package com.melnofen.android.events.navigation;

import android.content.Context;

import com.melnofen.util.ObjectFactory;
import com.melnofen.util.TimeZoneHolder;
import com.melnofen.response.model.LinkGroup;
import com.melnofen.response.model.LinkItem;
import com.melnofen.calendar.parse.CalendarHandler;
import com.melnofen.calendar.parse.CalendarResult;
import com.melnofen.calendar.parse.CategoryDays;
import com.melnofen.calendar.parse.CategoryDaysHandler;
import com.melnofen.calendar.parse.EventDetail;
import com.melnofen.calendar.parse.LinkSection;
import com.melnofen.calendar.parse.LinkSectionHandler;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.ServiceType;
import com.melnofen.android.events.data.EventIndex;
import com.melnofen.android.events.data.EventIndexBuilder;
import com.melnofen.android.events.model.CalendarListItem;
import com.melnofen.android.events.model.EventDetailItem;
import com.melnofen.android.events.model.EventItem;
import com.melnofen.android.events.model.SelectableCalendar;

import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;

public class EventRequests {
	public static Set sortedItems = new TreeSet();
	
	public static RequestSpec getCalendars (Context context) {
		String url = "events/calendars";
		// Calendars need no parameters, so null is passed, and the handler gets factories for
		// CalendarListItem and SelectableCalendar objects.
		return new RequestSpec (
			CalendarResult.class,
			new CalendarHandler(CalendarListItem.createFactory(), SelectableCalendar.createFactory()),
			url,
			null,
			context,
			ServiceType.MEDU,
			"GET",
			Integer.valueOf(1),
			true
		);
	}
	
	public static RequestSpec getEventDetail (Context context, String eventId) {
		// The time zone is read from TimeZoneHolder here, when the spec is built, and handed to
		// the builder.
		TimeZone timeZone = TimeZoneHolder.getTimeZone();
		ObjectFactory eventFactory = EventItem.createFactory(context);
		
		String url = "events/detail";
		List parameters = CollectionUtils.listOf(CollectionUtils.pair("id",eventId));
		// Unlike the list, search and nearby requests, the last factory before the time zone is
		// EventDetailItem's rather than LinkItem.getFactory().
		return new RequestSpec (
			EventIndex.class,
			new EventIndexBuilder(
				context,
				eventFactory,
				SelectableCalendar.createFactory(),
				EventDetail.createFactory(),
				EventDetailItem.createFactory(),
				timeZone
			),
			url,
			parameters,
			context,
			ServiceType.MEDU,
			"GET",
			Integer.valueOf(1),
			true
		);
	}
	
	public static RequestSpec getAttributeDetail (Context context, String attributeId) {
		TimeZoneHolder.getTimeZone();
		ObjectFactory linkFactory = EventDetailItem.createFactory();
		
		String url = "events/attributedetail";
		// The id is sent as the single parameter "id", and the result is a LinkSection whose links
		// are built as EventDetailItem objects.
		List parameters = CollectionUtils.listOf(CollectionUtils.pair("id",attributeId));
		return new RequestSpec (
			LinkSection.class,
			new LinkSectionHandler(linkFactory, LinkGroup.createFactory()),
			url,
			parameters,
			context,
			ServiceType.MEDU,
			"GET",
			Integer.valueOf(1),
			true
		);
	}
	
	public static RequestSpec searchEvents (Context context, String term, String categories) {
		Context mcxt = context;
		TimeZone timeZone = TimeZoneHolder.getTimeZone();
		ObjectFactory eventFactory = EventItem.createFactory(mcxt);
		
		String url = "events/search";
		// The search term and the calendar string are both sent as given, under "q" and
		// "calendar".
		List parameters = CollectionUtils.listOf(CollectionUtils.pair("q",term), CollectionUtils.pair("calendar", categories));
		return new RequestSpec (
			EventIndex.class,
			new EventIndexBuilder(
				mcxt,
				eventFactory,
				SelectableCalendar.createFactory(),
				EventDetail.createFactory(),
				LinkItem.getFactory(),
				timeZone
			),
			url,
			parameters,
			mcxt,
			ServiceType.MEDU,
			"GET",
			Integer.valueOf(1),
			true
		);
	}
	
	public static RequestSpec getEvents (Context context, String startTime, String endTime, String categories) {
		TimeZone timeZone = TimeZoneHolder.getTimeZone();
		ObjectFactory eventFactory = EventItem.createFactory(context);
		
		String url = "events/events";
		// Start and end are passed through as strings, so the caller owns their format.
		List parameters = CollectionUtils.listOf(
			CollectionUtils.pair("start",startTime),
			CollectionUtils.pair("end",endTime),
			CollectionUtils.pair("calendar", categories));
		return new RequestSpec (
			EventIndex.class,
			new EventIndexBuilder(
				context,
				eventFactory,
				SelectableCalendar.createFactory(),
				EventDetail.createFactory(),
				LinkItem.getFactory(),
				timeZone
			),
			url,
			parameters,
			context,
			ServiceType.MEDU,
			"GET",
			Integer.valueOf(1),
			true
		);
	}
	
	public static RequestSpec getNearbyEvents (Context context, String categories, double lat, double lng) {
		TimeZone timeZone = TimeZoneHolder.getTimeZone();
		ObjectFactory eventFactory = EventItem.createFactory(context);
		
		String url = "events/nearme";
		// Coordinates are written with Double.toString, so 42.5 becomes "42.5", and the longitude
		// goes out under the name "long".
		List parameters = CollectionUtils.listOf(
			CollectionUtils.pair("lat",Double.toString(lat)),
			CollectionUtils.pair("long",Double.toString(lng)),
			CollectionUtils.pair("calendar", categories));
		return new RequestSpec (
			EventIndex.class,
			new EventIndexBuilder(
				context,
				eventFactory,
				SelectableCalendar.createFactory(),
				EventDetail.createFactory(),
				LinkItem.getFactory(),
				timeZone
			),
			url,
			parameters,
			context,
			ServiceType.MEDU,
			"GET",
			Integer.valueOf(1),
			true
		);
	}
	
	public static RequestSpec getDayPresence (Context context, String categories, int year, int month) {
		String url = "events/daypresence";
		// Year and month are sent unchanged as decimal strings, so the service receives the
		// caller's month numbering.
		List parameters = CollectionUtils.listOf(
			CollectionUtils.pair("calendar", categories),
			CollectionUtils.pair("year", Integer.toString(year)),
			CollectionUtils.pair("month", Integer.toString(month)));
		// The response is parsed by CategoryDaysHandler into a CategoryDays result.
		return new RequestSpec (
			CategoryDays.class,
			new CategoryDaysHandler(),
			url, parameters,
			context,
			ServiceType.MEDU,
			"GET",
			Integer.valueOf(1),
			true
		);
	}
}

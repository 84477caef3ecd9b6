package com.melnofen.android.events.navigation;

import android.content.Context;

import com.melnofen.util.TimeZoneHolder;
import com.melnofen.android.core.util.DateUtils2;
import com.melnofen.android.events.StringIds;
import com.melnofen.android.events.model.EventItem;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class EventDateUtil {
	public static Calendar rangeStart;
	public static Calendar rangeEnd;
	
	private static Calendar nowOverride;

	/**
	 * Sets the range once: it starts at the later of now and the given calendar
	 * and ends two days after that.
	 */
	public static void initRange(Calendar cal) {
		// Once both fields are set, later calls change nothing.
		if (rangeStart == null || rangeEnd == null) {
			Calendar today = Calendar.getInstance();
			// The caller's own Calendar may become rangeStart, so changing it afterwards moves the
			// range start. rangeEnd is a separate object two days later at the same time of day.
			rangeStart = today.after(cal) ? today : cal;
			rangeEnd = Calendar.getInstance();
			rangeEnd.setTime(rangeStart.getTime());
			rangeEnd.add(Calendar.DATE, 2);
		}
	}
	
	/**
	 * Formats the start date as day of week and date; unless the event lasts all day,
	 * the start and end times and the time zone are added.
	 */
	public static String formatEventDateTime(Context context, EventItem item) {
		Date d = DateUtils2.parseDate(item.getStartDate().date, item.getStartDate().timeZone, false);
		String date = context.getString(
			StringIds.date_dayofweek_then_date,
			DateUtils2.formatLongDayOfWeek(context, d),
			DateUtils2.formatMediumDate(context, d));
		if (!item.isAllDay()) {
			// Daylight status is taken at the start instant in the provider's zone, not the
			// event's own zone.
			TimeZone tz = TimeZoneHolder.getTimeZone();
			String timeZoneDisplay = tz.getDisplayName(tz.inDaylightTime(d), TimeZone.SHORT);
			return context.getString(StringIds.events_detail_date_w_time_format, date, item.getStartTimeText(), item.getEndTimeText(), timeZoneDisplay);
		}
		return date;
	}
	
	
	/**
	 * Returns the overriding time if one was set, else the current time.
	 */
	public static Calendar getNow() {
		Calendar now;
		// The override object itself is returned, so changing it changes the override.
		// setNow(null) restores the live clock.
		if (nowOverride != null) {
			now = nowOverride;
		} else {
			now = Calendar.getInstance();
		}
		return now;
	}
	
	public static void setNow(Calendar time) {
		nowOverride = time;
	}
}

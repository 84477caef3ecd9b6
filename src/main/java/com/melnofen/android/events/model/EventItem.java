package com.melnofen.android.events.model;

import android.content.Context;

import com.melnofen.util.ObjectFactory;
import com.melnofen.calendar.parse.Event;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.core.util.DateUtils2;
import com.melnofen.android.events.ColorIds;
import com.melnofen.android.events.StringIds;

import java.util.Calendar;
import java.util.Date;

/**
 * Parsed event shown as a list cell. compareTo orders by start and puts all-day events ahead of
 * timed ones on the same day.
 */
public class EventItem
extends Event
implements Cell, Comparable {
	/**
	 * getDateHeader and the all-day time text call this directly, so it must not be null.
	 */
	private Context context = null;
	
	public static ObjectFactory createFactory(Context context) {
		return new EventItemFactory(context);
	}
	
	public EventItem(Context context) {
		this.context = context;
	}
	
	public DateObject getDate() {
		return null;
	}
	
	public String getBody() {
		return super.getLocationAddress();
	}
	
	public String getTitle() {
		return super.getTitle();
	}
	
	public String getSubtitle() {
		return null;
	}
	
	public int getTextColor() {
		return ColorIds.white;
	}
	
	public int getImageResource() {
		return 0;
	}
	
	public int getImageResourceTwo() {
		return 0;
	}
	
	public int getBackgroundResourceID() {
		return 0;
	}
	
	public String getWebViewContent() {
		return null;
	}
	public String getWebViewBaseURL() {
		return null;
	}
	
	
	private Calendar getStartCalendar() {
		return DateUtils2.toCalendar(super.getStartDate());
	}
	

	/**
	 * For all-day events the date argument is ignored. Both callers pass false for withTimeZone.
	 */
	private String formatTime(DateObject date, boolean withTimeZone) {
		String timeStr = null;
		if (super.isAllDay()) {
			timeStr = this.context.getString(StringIds.all_day);
		} else {
			Calendar cal = DateUtils2.toCalendar(date, withTimeZone);
			Date dt = DateUtils2.toDate(cal);
			timeStr = DateUtils2.formatTime(context, dt);
		}
		return timeStr;
	}
	
	/**
	 * returns "All Day" string if the event is an all day event. Otherwise,
	 * it returns the start time.
	 */
	public String getStartTimeText() {
		return formatTime(super.getStartDate(), false);
	}
	
	/**
	 * returns "All Day" string if the event is an all day event. Otherwise,
	 * it returns the end time.
	 */
	public String getEndTimeText() {
		// For an all-day event this gives the all-day text, not an end time, the same as
		// getStartTimeText.
		return formatTime(super.getEndDate(), false);
	}
	
	/**
	 *	Returns the header that divides events by date: short day of week, then the date
	 */
	public String getDateHeader() {
		// A missing start date throws here. The false flag matches the index builder's bucket
		// keys, so the header and the bucket name the same day.
		DateObject startDate = super.getStartDate();
		Date dt = DateUtils2.parseDate(startDate.date, startDate.timeZone, false);
		String date = context.getString(
			StringIds.date_dayofweek_then_date,
			DateUtils2.formatShortDayOfWeek(context, dt),
			DateUtils2.formatMediumDate(context, dt));
		
		return date;
	}
	
	/**
	 * returns the day of the month.
	 */
	public int getStartDay() {
		return getStartCalendar().get(Calendar.DAY_OF_MONTH);
	}
	
	/**
	 * Calendar.MONTH is zero-based, so January gives 0.
	 */
	public int getStartMonth() {
		return getStartCalendar().get(Calendar.MONTH);
	}

	public int getStartYear() {
		return getStartCalendar().get(Calendar.YEAR);
	}
	
	/**
	 *  Compares the start times of the events only
	 *  @param event: an otherEvent with which to compare
	 *  @return integer with value of compareTo
	 */
	public int compareByStart (EventItem event) {
		Calendar this_time_cal = DateUtils2.toCalendar(this.getStartDate());
		Calendar event_time_cal = DateUtils2.toCalendar(event.getStartDate());
		
		// on the same day, all day events come before timed ones
		if (DateUtils2.isSameDay(this_time_cal,event_time_cal)) {
			if (this.isAllDay() && !event.isAllDay()){
				return -1;
			} else if ((!this.isAllDay()) && event.isAllDay()) {
				return 1;
			}
		}
		// Between two events of the same kind on one day, or on different days, the earlier start
		// wins.
		return this_time_cal.compareTo(event_time_cal);
	}
	
	/**
	 *  Orders events by start time, all day events first on the same day.
	 *  @param otherEvent: an otherEvent with which to compare
	 *  @return integer with value of compareTo
	 */
	public int compareTo (Object otherEvent) {
		// Throws ClassCastException for anything that is not an EventItem.
		return compareByStart((EventItem)otherEvent);
	}
}

package com.melnofen.android.events.navigation;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.melnofen.android.core.activity_helpers.ListHeaderHelper;
import com.melnofen.android.core.request.FavoritesLoadTask;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.DateUtils2;
import com.melnofen.android.events.StringIds;
import com.melnofen.android.events.favorites.FavoritesStore;

import java.util.Calendar;
import java.util.Date;

/**
 * The loaded range lives in the static EventDateUtil.rangeStart and rangeEnd fields. Each method
 * moves those fields before requesting the new slice.
 */
public class CalendarController
{
	// direction 11 moves the range start back, 12 moves the range end forward
	public static String stepMonth(ListHeaderHelper listHeaderHelper, Context context, String categoryId, int direction)
	{
		// The header text is set only for direction 12. It stays null for 11 and for any other
		// value.
		String headerText = null;
		
		Calendar startDate = EventDateUtil.rangeStart;
		// For a direction other than 11 or 12, both bounds stay at rangeStart. That requests an
		// empty range and still records it.
		Calendar endDate = EventDateUtil.rangeStart;
		
		if (direction == 11)
		{
			endDate = EventDateUtil.rangeStart;
			// Loads exactly one day. If the range started on day 10, this loads day 9 up to day 10
			// (exclusive).
			EventDateUtil.rangeStart = DateUtils2.addDays(EventDateUtil.rangeStart, -1);
			startDate = EventDateUtil.rangeStart;
		}
		else if (direction == 12)
		{
			startDate = EventDateUtil.rangeEnd;
			// The old end becomes the inclusive start. If the range ended on day 20, this loads
			// day 20 up to day 21, and the header names day 20.
			EventDateUtil.rangeEnd = DateUtils2.addDays(EventDateUtil.rangeEnd, 1);
			endDate = EventDateUtil.rangeEnd;
			
			Date startDateDate = DateUtils2.toDate(startDate);
			String startDay = DateUtils2.formatShortDayOfWeek(context, startDateDate);
			String startDateFormatted = DateUtils2.formatMediumDate(context, startDateDate);
			headerText = context.getString(StringIds.date_dayofweek_then_date, startDay, startDateFormatted);
		}

		// Here startDate is inclusive and endDate is exclusive.
		loadEventRange(context, listHeaderHelper, startDate, endDate, categoryId, true);
		
		return headerText;
	}
	
	// returns 1 when the range had to be extended, -1 otherwise
	public static int selectDate(ListHeaderHelper listHeaderHelper, Context context, Calendar dateToScrollTo, String categoryId)
	{
		Calendar startDate;
		Calendar endDate;
		
		if (DateUtils2.isBefore(dateToScrollTo, EventDateUtil.rangeStart))
		{
			startDate = dateToScrollTo;
			// Loads only the gap from the target up to the old start, so days already loaded are
			// not requested again.
			endDate = EventDateUtil.rangeStart;
			EventDateUtil.rangeStart = dateToScrollTo;
			return loadRangeQuietly(context, listHeaderHelper, startDate, endDate, categoryId);
		}
		else if (DateUtils2.isSameOrAfter(dateToScrollTo, EventDateUtil.rangeEnd))
		{
			startDate = EventDateUtil.rangeEnd;
			// The end is set to the day after the target so the target itself is included. With
			// end 20 and target 25, this loads day 20 up to day 26.
			EventDateUtil.rangeEnd = DateUtils2.addDays(dateToScrollTo, 1);
			endDate = EventDateUtil.rangeEnd;
			return loadRangeQuietly(context, listHeaderHelper, startDate, endDate, categoryId);
		}
		
		// The target already lies in [rangeStart, rangeEnd), so nothing is loaded.
		return -1;
	}
	
	// makes sure that we have items in the date range, and loads the items if needed
	// returns 1 when the range had to be extended, -1 otherwise
	public static int extendToDate(ListHeaderHelper listHeaderHelper, Context context, Calendar dateToScrollTo, String categoryId)
	{
		// Assume that dateToScrollTo is a single day
		Calendar startDate = dateToScrollTo;
		Calendar endDate = DateUtils2.addDays(dateToScrollTo, 1);
		
		if (DateUtils2.isBefore(startDate, EventDateUtil.rangeStart))
		{
			// The gap from the target up to the old start is requested, and rangeStart moves to it.
			endDate = EventDateUtil.rangeStart;
			EventDateUtil.rangeStart = startDate;
			return loadRangeQuietly(context, listHeaderHelper, startDate, endDate, categoryId);
		}
		else if (DateUtils2.isSameOrAfter(startDate, EventDateUtil.rangeEnd))
		{
			startDate = EventDateUtil.rangeEnd;
			EventDateUtil.rangeEnd = endDate;
			return loadRangeQuietly(context, listHeaderHelper, startDate, endDate, categoryId);
		}
		return -1;
	}
	
	public static void loadEvents(Fragment fragment)
	{
		FavoritesStore db = FavoritesStore.getInstance(fragment.getActivity());
		new FavoritesLoadTask(fragment, db).execute();
	}

	// Here, startDate is inclusive and endDate is exclusive.
	private static int loadRangeQuietly(Context context, ListHeaderHelper listHeaderHelper, Calendar startDate, Calendar endDate, String categoryId)
	{
		loadEventRange(context, listHeaderHelper, startDate, endDate, categoryId, true);
		// Always returns 1, which callers treat as "range was extended".
		return 1;
	}
	
	// Loads events to the listHelper and tracks the results if track==true. 
	public static void loadEventRange(Context context, ListHeaderHelper listHeaderHelper, Calendar startDate, Calendar endDate, String categoryId, boolean track)
	{
		// Only the day part is sent, so the time of day in the Calendar is dropped.
		String startDateString = DateUtils2.formatWithPattern(DateUtils2.toDate(startDate), "yyyy-MM-dd");
		String endDateString = DateUtils2.formatWithPattern(DateUtils2.toDate(endDate), "yyyy-MM-dd");
		RequestSpec task = EventRequests.getEvents(context, startDateString, endDateString, categoryId);
		listHeaderHelper.listeners.requestData(task);
		if (track)
		{
			KeyValuePair pair = new KeyValuePair(startDateString, endDateString);
			// A range already in the set is not added again.
			EventRequests.sortedItems.add(pair);
		}
	}
}

/*
 * Shows the events of one day taken from search results. loadEvents sends a search for the query
 * and calendar name from the arguments. populateView takes the bucket for calendarDay from the
 * returned EventIndex, filtered by category when one is given, and passes it to the base day view.
 */
package com.melnofen.android.events.calendar;

import android.os.Bundle;

import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.DateUtils2;
import com.melnofen.android.events.data.DayEvents;
import com.melnofen.android.events.data.EventIndex;
import com.melnofen.android.events.navigation.EventRequests;
import com.melnofen.util.StringUtils;

public class SearchDayEventsFragment extends DayViewFragment {

	private String query;
	private String categoryId;
	private String calendarName;

	@Override
	public void onFragmentCreate(Bundle savedInstanceState) {
		super.onFragmentCreate(savedInstanceState);
		// Set after super.onFragmentCreate, so it overrides whatever value base creation left.
		this.colorCode = -1;
		helper.setListenerClasses(EventIndex.class);
						helper.registerListener(this);
	}

	@Override
	public void onArgumentsSet(Bundle extras) {
		this.calendarName = extras.getString("calendar_name");
		this.categoryId = extras.getString("category_id");
		this.query = extras.getString("query");
		super.onArgumentsSet(extras);
	}

	@Override
	public void loadEvents() { 
	   RequestSpec spec = EventRequests.searchEvents(getActivity(), this.query, this.calendarName);
       helper.listeners.requestData(spec);
	}

	@Override
	public void populateView(Object object) {
		// Day key in year-month-day form; the whole search result comes back, and only this day's
		// bucket is shown.
		String dateKey = DateUtils2.formatWithPattern(DateUtils2.toDate(calendarDay), "yyyy-MM-dd");
		DayEvents events = StringUtils.isBlank(this.categoryId) ? ((EventIndex) object).getBucket(dateKey) : ((EventIndex) object).getCalendarBucket(categoryId, dateKey);
		super.populateView(events);
	}

}

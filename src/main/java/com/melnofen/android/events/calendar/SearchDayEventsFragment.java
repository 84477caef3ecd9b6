package com.melnofen.android.events.calendar;

import android.os.Bundle;

import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.DateUtils;
import com.melnofen.android.events.data.DayEvents;
import com.melnofen.android.events.data.EventIndex;
import com.melnofen.android.events.navigation.EventRequests;
import com.melnofen.util.StringUtils;

/**
 * Day view of search results, filtered to the selected day and optionally to one category.
 */
public class SearchDayEventsFragment extends DayViewFragment {

	private String query;
	private String categoryId;
	private String calendarName;

	@Override
	public void initialize(Bundle savedInstanceState) {
		super.initialize(savedInstanceState);
		this.colorCode = -1;
		requestManager.register(EventIndex.class);
						requestManager.register(this);
	}

	@Override
	public void restoreArguments(Bundle extras) {
		this.calendarName = extras.getString("calendar_name");
		this.categoryId = extras.getString("category_id");
		this.query = extras.getString("query");
		super.restoreArguments(extras);
	}

	@Override
	public void loadEvents() { 
	   // The full search result set is requested. Filtering to the day happens when it loads.
	   RequestSpec spec = EventRequests.searchEvents(getActivity(), this.query, this.calendarName);
       requestManager.queue.enqueue(spec);
	}

	@Override
	public void onEventsLoaded(Object object) {
		// The key must match the index's day keys: zero-padded year-month-day, so month 3 day 2
		// ends in "-03-02".
		String dateKey = DateUtils.formatWithPattern(DateUtils.toDate(cal), "yyyy-MM-dd");
		DayEvents events = StringUtils.isBlank(this.categoryId) ? ((EventIndex) object).getDayEvents(dateKey) : ((EventIndex) object).getCategoryDayEvents(categoryId, dateKey);
		super.onEventsLoaded(events);
	}

}

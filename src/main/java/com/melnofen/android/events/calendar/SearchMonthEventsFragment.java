/*
 * Month calendar over search results. A single search request, sent by scrollToToday, returns an
 * EventIndex that serves both the day list and the month markers. populateView lists the bucket
 * for selectedDate and then marks the start days of results in the displayed month and year, both
 * filtered by the same category. Changing the month calls reloadMonth in the base class.
 */
package com.melnofen.android.events.calendar;

import android.os.Bundle;

import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.DateUtils2;
import com.melnofen.android.events.data.DayEvents;
import com.melnofen.android.events.data.EventIndex;
import com.melnofen.android.events.model.EventItem;
import com.melnofen.android.events.navigation.EventRequests;
import com.melnofen.response.ElementList;
import com.melnofen.util.Emptyable;
import com.melnofen.util.StringUtils;

public class SearchMonthEventsFragment extends BaseCalendarFragment {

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
	public void scrollToToday() {
		// Re-runs the full search. Day and month filtering happen in populateView.
		RequestSpec spec = EventRequests.searchEvents(getActivity(), this.query, this.calendarName);
        helper.listeners.requestData(spec);
	}

	@Override
	public void onMonthChanged() {	
		reloadMonth();
	}

	@Override
	public void populateView(Object object) {
		// Key for the selected date in year-month-day form; the day list comes from that bucket
		// alone.
		String dateKey = DateUtils2.formatWithPattern(DateUtils2.toDate(selectedDate), "yyyy-MM-dd");
		DayEvents events = StringUtils.isBlank(this.categoryId) ? ((EventIndex) object).getBucket(dateKey) : ((EventIndex) object).getCalendarBucket(categoryId, dateKey);
		super.populateView(events);
		
		Emptyable days = new Emptyable(); 
		// Collects start days of results in the displayed month and year, taken from the same
		// category as the day list.
		ElementList results = StringUtils.isBlank(this.categoryId) ? ((EventIndex) object).getEvents() : ((EventIndex) object).getEventsForCategory(categoryId);
		if (CollectionUtils.isNotEmpty(results)) {
			for (EventItem item : (Iterable<EventItem>) results) {
				if (this.monthHelper.getMonth() == item.getStartMonth() && this.monthHelper.getYear() == item.getStartYear()){
					days.add(item.getStartDay());
				}
			}
		}
		// Markers are set only when at least one result starts in the displayed month, so a month
		// with none leaves the current markers in place.
		if(CollectionUtils.isNotNullOrEmptyValue(days)){
			setEventDays(days);
		}
	}
}

/*
 * Month calendar that marks the days that have events and lists the events of the selected day.
 * Two response types reach populateView. CategoryDays fills the day markers requested by
 * loadDayPresence, and EventIndex responses carry the selected day's events, which are merged into
 * monthEvents until pendingLoadCount reaches zero. scrollToToday and onFragmentResume each replace
 * monthEvents before new responses come in. scrollToToday either takes the expected count from
 * CalendarController.selectDate or, when that returns -1, sends one request per sorted item
 * itself. Showing the list hides the calendar frame, and scrollToToday shows it again.
 */
package com.melnofen.android.events.calendar;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.DateUtils2;
import com.melnofen.android.events.data.DayEvents;
import com.melnofen.android.events.data.EventIndex;
import com.melnofen.android.events.navigation.CalendarController;
import com.melnofen.android.events.navigation.EventRequests;
import com.melnofen.android.events.navigation.KeyValuePair;
import com.melnofen.calendar.parse.CategoryDays;
import com.melnofen.util.Emptyable;
import com.melnofen.util.StringUtils;

public class MonthEventsFragment extends BaseCalendarFragment {

	/**
	 * Events for the selected day, merged from every EventIndex response of the current load.
	 */
	private DayEvents monthEvents;
	/**
	 * EventIndex responses still expected; a response that arrives at zero adds nothing and
	 * redisplays what monthEvents already holds.
	 */
	private int pendingLoadCount;
	private String categoryId;
	private String calendarName;

	@Override
	public void onFragmentCreate(Bundle savedInstanceState) {
		super.onFragmentCreate(savedInstanceState);
		this.monthEvents = new DayEvents();
		helper.setListenerClasses(EventIndex.class, CategoryDays.class);
						helper.registerListener(this);
	}

	@Override
	public void onArgumentsSet(Bundle extras) {
		this.calendarName = extras.getString("calendar_name");
		this.categoryId = extras.getString("category_id");
		super.onArgumentsSet(extras);
	}

	@Override
	public void onMonthChanged() {
		loadDayPresence();
	}

	private void loadDayPresence() {
		this.populated = false;
		// Asks which days of the displayed year and month have events for this calendar name.
		RequestSpec spec = EventRequests.getDayPresence(getActivity(), this.calendarName, monthHelper.getYear(), getCalendarMonth());
		helper.listeners.requestData(spec);
	}

	// One-based month of the displayed calendar
	private int getCalendarMonth() {
		// Example: a getMonth() value of 0 is sent as 1.
		return monthHelper.getMonth() + 1;
	}

	@Override
	public void scrollToToday() {
		if (isAdded()) {
		   	FrameLayout fl = (FrameLayout) getView().findViewById(calendarLayoutId);
	    	if(fl != null){
	    		if(isAdded()){
	    			fl.setVisibility(View.VISIBLE);
	    			getListView().setVisibility(View.GONE);
	    		}
	    	}
	    	// A fresh accumulator keeps events of the previously selected day out of the new
	    	// selection.
	    	monthEvents = new DayEvents();
			int pendingCount = CalendarController.selectDate(helper, getActivity(), selectedDate, this.calendarName);
			// -1 from selectDate means this fragment must send the requests itself; any other
			// value is the number of responses to wait for.
			if(pendingCount == -1){
				loadCalendars();
			}
			else{
				pendingLoadCount = pendingCount;
			}
		}
	}

	@Override
	public void onFragmentResume() {
		monthEvents = new DayEvents();
		super.onFragmentResume();
		loadDayPresence();
	}

	public void loadCalendars() {
		// One request per sorted item, each answered by an EventIndex response that populateView
		// counts down.
		this.pendingLoadCount = CollectionUtils.sizeOf(EventRequests.sortedItems);
		for (Object object : EventRequests.sortedItems) {
			KeyValuePair e = (KeyValuePair)object;
			RequestSpec spec = EventRequests.getEvents(getActivity(), e.getKey(), e.getValue() , this.calendarName);
            helper.listeners.requestData(spec);
		}
	}

	@Override
	public void populateView(Object object) {
		FrameLayout fl = (FrameLayout) getView().findViewById(calendarLayoutId);
		if(fl != null && isAdded()){
			fl.setVisibility(View.GONE);
			getListView().setVisibility(View.VISIBLE);
		}
		getListView().setDivider(null);
		// Two response types are registered in onFragmentCreate: EventIndex carries day events and
		// CategoryDays carries the month's day markers.
		if(object instanceof EventIndex){
			// The selected date as a year-month-day key, the form used to look up the index's day
			// buckets.
			String dateKey = DateUtils2.formatWithPattern(DateUtils2.toDate(selectedDate), "yyyy-MM-dd");
			EventIndex eventIndex = (EventIndex)object;
			DayEvents events = StringUtils.isBlank(this.categoryId) ? eventIndex.getBucket(dateKey) : eventIndex.getCalendarBucket(categoryId, dateKey);
			// Example: with 2 pending, the first response adds its events and lowers the count to
			// 1; the second adds its events, reaches 0, and the merged day is sorted and shown.
			if(this.pendingLoadCount > 0){
				this.monthEvents.addAll(events);
				if(this.pendingLoadCount > 1){
					this.populated = false;
				}
				this.pendingLoadCount--;
			}
			if (this.pendingLoadCount == 0){
	 	        monthEvents.sortEvents();
				super.populateView(monthEvents);
			}
			this.populated = false;
		}
		else if(object instanceof CategoryDays){
			Emptyable days = StringUtils.isBlank(categoryId) ? ((CategoryDays)object).getDefaultDays() : ((CategoryDays)object).getDaysForCategory(categoryId);
			// Markers are replaced only when the chosen set has at least one day, so an empty
			// response keeps the current markers.
			if(CollectionUtils.isNotNullOrEmptyValue(days)){
				setEventDays(days);
			}
			this.populated = false;
		}
    }
}

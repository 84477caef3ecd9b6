package com.melnofen.android.events.calendar;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.DateUtils;
import com.melnofen.android.events.data.DayEvents;
import com.melnofen.android.events.data.EventIndex;
import com.melnofen.android.events.navigation.CalendarController;
import com.melnofen.android.events.navigation.EventRequests;
import com.melnofen.android.events.navigation.KeyValuePair;
import com.melnofen.calendar.parse.CategoryDays;
import com.melnofen.util.Emptyable;
import com.melnofen.util.StringUtils;

/**
 * Month grid. A day-presence request marks the days that have events, and the selected day's
 * events are merged from one response per sortedItems entry.
 */
public class MonthEventsFragment extends BaseCalendarFragment {

	private DayEvents monthEvents;
	private int pendingLoadCount;
	private String categoryId;
	private String calendarName;

	@Override
	public void initialize(Bundle savedInstanceState) {
		super.initialize(savedInstanceState);
		this.monthEvents = new DayEvents();
		requestManager.register(EventIndex.class, CategoryDays.class);
						requestManager.register(this);
	}

	@Override
	public void restoreArguments(Bundle extras) {
		this.calendarName = extras.getString("calendar_name");
		this.categoryId = extras.getString("category_id");
		super.restoreArguments(extras);
	}

	@Override
	public void onMonthChanged() {
		refresh();
	}

	private void refresh() {
		this.loading = false;
		// The request takes a one-based month.
		RequestSpec spec = EventRequests.getDayPresence(getActivity(), this.calendarName, monthHelper.getYear(), getCalendarMonth());
		requestManager.queue.enqueue(spec);
	}

	// One-based month of the displayed calendar
	private int getCalendarMonth() {
		return monthHelper.getMonth() + 1;
	}

	@Override
	public void scrollToToday() {
		if (isActive()) {
		   	FrameLayout fl = (FrameLayout) getView().findViewById(calendarLayoutId);
	    	if(fl != null){
	    		if(isActive()){
	    			fl.setVisibility(View.VISIBLE);
	    			getListView().setVisibility(View.GONE);
	    		}
	    	}
	    	// The merged set is restarted so events of the previously selected day do not mix in.
	    	monthEvents = new DayEvents();
			int pendingCount = CalendarController.selectDate(requestManager, getActivity(), cal, this.calendarName);
			// A value of -1 means the controller queued nothing, so the per-item requests are
			// queued here. Any other value is the number of responses to wait for.
			if(pendingCount == -1){
				loadCalendars();
			}
			else{
				pendingLoadCount = pendingCount;
			}
		}
	}

	@Override
	public void resetState() {
		monthEvents = new DayEvents();
		super.resetState();
		// Day markers are requested again after the reset.
		refresh();
	}

	public void loadCalendars() {
		this.pendingLoadCount = CollectionUtils.sizeOf(EventRequests.sortedItems);
		for (Object object : EventRequests.sortedItems) {
			KeyValuePair e = (KeyValuePair)object;
			RequestSpec spec = EventRequests.getEvents(getActivity(), e.getKey(), e.getValue() , this.calendarName);
            requestManager.queue.enqueue(spec);
		}
	}

	@Override
	public void onEventsLoaded(Object object) {
		FrameLayout fl = (FrameLayout) getView().findViewById(calendarLayoutId);
		if(fl != null && isActive()){
			fl.setVisibility(View.GONE);
			getListView().setVisibility(View.VISIBLE);
		}
		getListView().setDivider(null);
		// Two response types are registered in initialize: EventIndex carries day events and
		// CategoryDays carries the month's day markers.
		if(object instanceof EventIndex){
			String dateKey = DateUtils.formatWithPattern(DateUtils.toDate(cal), "yyyy-MM-dd");
			EventIndex eventIndex = (EventIndex)object;
			DayEvents events = StringUtils.isBlank(this.categoryId) ? eventIndex.getDayEvents(dateKey) : eventIndex.getCategoryDayEvents(categoryId, dateKey);
			// When the counter is already zero, nothing is merged, but the current merged set is
			// passed on again below.
			if(this.pendingLoadCount > 0){
				this.monthEvents.merge(events);
				if(this.pendingLoadCount > 1){
					this.loading = false;
				}
				this.pendingLoadCount--;
			}
			if (this.pendingLoadCount == 0){
	 	        monthEvents.sort();
				super.onEventsLoaded(monthEvents);
			}
			this.loading = false;
		}
		else if(object instanceof CategoryDays){
			Emptyable days = StringUtils.isBlank(categoryId) ? ((CategoryDays)object).getAllDays() : ((CategoryDays)object).getCategoryDays(categoryId);
			// Markers are updated only when at least one day is present.
			if(CollectionUtils.isNotNullOrEmptyValue(days)){
				setEventDays(days);
			}
			this.loading = false;
		}
    }
}

/*
 * Day view that lists the events starting on calendarDay, taken from the full list
 * CalendarController returns. loadEvents passes this fragment as the ListCallback, onItemsLoaded
 * forwards the items to doPopulateView, and populateView sorts them and keeps only same-day starts
 * for the base class.
 */
package com.melnofen.android.events.calendar;

import android.os.Bundle;

import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.DateUtils2;
import com.melnofen.android.core.util.ListCallback;
import com.melnofen.android.events.data.DayEvents;
import com.melnofen.android.events.model.EventItem;
import com.melnofen.android.events.navigation.CalendarController;

import java.util.Collections;
import java.util.List;

public class SortedEventsFragment extends DayViewFragment implements ListCallback {

	@Override
	public void onFragmentCreate(Bundle savedInstanceState) {
		this.colorCode = -1;
	}

	@Override
	public void loadEvents() {
		CalendarController.loadEvents(this);
	}

	@Override
	public void onItemsLoaded(List items) {
		doPopulateView(items);
	}

	@Override
	public void populateView(Object object) {
		List events = (List)object;
		// Sorting the full list first keeps the filtered day list in the same order.
		Collections.sort(events);
		List dayEvents = CollectionUtils.newArrayList();
		if(CollectionUtils.isNotEmpty(events)){
			for (EventItem eventItem : (List<EventItem>) events) {
				if(DateUtils2.isSameDay(eventItem.getStartDate(), this.calendarDay)){
					dayEvents.add(eventItem);
				}
			}
		}
		// An empty DayEvents is still passed on when no event starts that day.
		super.populateView(new DayEvents(dayEvents));
	}
}

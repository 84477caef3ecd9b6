/*
 * Month calendar fed by CalendarController through ListCallback: scrollToToday asks for the events
 * and onItemsLoaded hands them to doPopulateView. populateView sorts the whole list once. It keeps
 * the selected day's events for the list and collects start days within the displayed month and
 * year as calendar markers.
 */
package com.melnofen.android.events.calendar;

import android.os.Bundle;

import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.DateUtils2;
import com.melnofen.android.core.util.ListCallback;
import com.melnofen.android.events.data.DayEvents;
import com.melnofen.android.events.model.EventItem;
import com.melnofen.android.events.navigation.CalendarController;
import com.melnofen.util.Emptyable;

import java.util.Collections;
import java.util.List;

public class MonthSortedEventsFragment extends BaseCalendarFragment implements ListCallback {

	@Override
	public void onFragmentCreate(Bundle savedInstanceState) { 
		// Set before super.onFragmentCreate, so any use of colorCode during base creation already
		// sees -1.
		this.colorCode = -1;
		super.onFragmentCreate(savedInstanceState);
	}
	
	@Override
	public void scrollToToday() {
		CalendarController.loadEvents(this);
	}

	@Override
	public void onMonthChanged() {	
		reloadMonth();
	}

	@Override
	public void onItemsLoaded(List items) {
		doPopulateView(items);
	}

	@Override
    public void populateView(Object monthEvents) {
    	Emptyable days = new Emptyable();
    	List events = (List)monthEvents;
		Collections.sort(events);
		List dayEvents = CollectionUtils.newArrayList();
		if(CollectionUtils.isNotEmpty(events)){
			for (EventItem eventItem : (List<EventItem>) events) {
				if(DateUtils2.isSameDay(eventItem.getStartDate(), this.selectedDate)){
					dayEvents.add(eventItem);
				}
				// getStartMonth must use the same numbering as monthHelper.getMonth() for days to
				// be marked, and the year must match too.
				if (this.monthHelper.getMonth() == eventItem.getStartMonth() && this.monthHelper.getYear() == eventItem.getStartYear()){
					days.add(eventItem.getStartDay());
				}
			}
		}
		// The list is always refreshed, with an empty DayEvents when nothing starts on the
		// selected day, while markers change only when some day matched.
		super.populateView(new DayEvents(dayEvents));
		if(CollectionUtils.isNotNullOrEmptyValue(days)){
			setEventDays(days);
		}
    }
}

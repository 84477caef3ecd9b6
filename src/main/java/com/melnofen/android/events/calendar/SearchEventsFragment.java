/*
 * Lists search results for a query and calendar name taken from the fragment arguments. loadEvents
 * marks the view unpopulated and sends one search request. The EventIndex response reaches
 * populateView, which keeps all events or only one category's, then either shows a no-results
 * message or builds a sorted adapter with color code -1 before handing the response to the base
 * class. Tapping a row opens the event detail screen with the current activity recorded as parent,
 * and logs the tap.
 */
package com.melnofen.android.events.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.ActivityLauncher;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.events.ColorIds;
import com.melnofen.android.events.StringIds;
import com.melnofen.android.events.data.EventIndex;
import com.melnofen.android.events.model.EventItem;
import com.melnofen.android.events.navigation.EventColors;
import com.melnofen.android.events.navigation.EventDateUtil;
import com.melnofen.android.events.navigation.EventListAdapters;
import com.melnofen.android.events.navigation.EventRequests;
import com.melnofen.analytics.events.CalendarEvents;
import com.melnofen.response.ElementList;
import com.melnofen.util.StringUtils;

public class SearchEventsFragment extends BaseEventListFragment {

	private String query;
	private String categoryId;
	private String calendarName;

	@Override
	public void onFragmentCreate(Bundle savedInstanceState) {
		super.onFragmentCreate(savedInstanceState);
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
		// Cleared before the request, so the view counts as unpopulated until the response
		// arrives.
		this.populated = false;
	   	RequestSpec spec = EventRequests.searchEvents(getActivity(), this.query, this.calendarName);
        helper.listeners.requestData(spec);
	}

	@Override
	public void populateView(Object object) {
		getListView().setDivider(null);
		// The test here is isNotBlank, so a set category id filters and a blank one keeps every
		// event.
		ElementList events = StringUtils.isNotBlank(this.categoryId) ? ((EventIndex)object).getEventsForCategory(categoryId) : ((EventIndex)object).getEvents();
		// An empty result shows only a message, and the base populateView is not called.
		if(CollectionUtils.isNullOrEmpty(events)){
   	 		showResultsResId(StringIds.no_events_found, ColorIds.black);	
		}
		else {
			// The adapter gets only the filtered events, while the base class gets the whole index
			// object.
			adapter = EventListAdapters.createSortedAdapter(this, events, -1);
			super.populateView(object);
		}
    }

	@Override
    public void onFragmentListItemClick(ListView lv, View v, final int position, long id) {
		EventItem item = (EventItem)lv.getItemAtPosition(position);
        Intent intent = getActivity().getIntent(); 		
		// The activity's class name is written into its own intent, so the extras read next carry
		// it to the detail screen.
		intent.putExtra("PARENT_CLASS", getActivity().getClass().getName()); 
		Bundle extras = intent.getExtras();
       
		// Opens the event detail with its color, id, title, location, start and end dates and all-day flag
		ActivityLauncher.startEventsOldDetailForResult(getActivity(), 
														EventColors.resolveIndex(item.getCategoryOrder(), this.colorCode),
														item.getId(), 
														item.getTitle(),
														item.getLocationAddress(), 
														item.getStartDate().date, 
														item.getEndDate().date,
														item.getAllDay(),
														EventDateUtil.formatEventDateTime(getActivity(), item),
														5,
														extras);	
		this.pendingScroll = true; 
		// Logs the opened event's title to analytics after the detail screen is launched.
		CalendarEvents.sendDetailFromListView(AnalyticsSession.getInstance(getActivity()),item.getTitle()); 
    }
}

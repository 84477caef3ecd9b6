/*
 * Shows the user's favorite events as one sorted list, or a message when there are none.
 * loadEvents asks CalendarController for the items, with this fragment as the ListCallback. The
 * list comes back through onItemsLoaded, which passes it to the base class's doPopulateView, and
 * populateView builds the adapter with color code -1. Tapping a row opens the event detail screen
 * and records an analytics event.
 */
package com.melnofen.android.events.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.melnofen.android.core.util.ActivityLauncher;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.ListCallback;
import com.melnofen.android.events.ColorIds;
import com.melnofen.android.events.StringIds;
import com.melnofen.android.events.model.EventItem;
import com.melnofen.android.events.navigation.CalendarController;
import com.melnofen.android.events.navigation.EventColors;
import com.melnofen.android.events.navigation.EventDateUtil;
import com.melnofen.android.events.navigation.EventListAdapters;
import com.melnofen.analytics.events.CalendarEvents;

import java.util.Collections;
import java.util.List;

public class FavoriteEventsFragment extends BaseEventListFragment implements ListCallback {

	@Override
	public void onFragmentCreate(Bundle savedInstanceState) { 
		// colorCode is assigned before super.onFragmentCreate runs.
		this.colorCode = -1;
		super.onFragmentCreate(savedInstanceState);
	}

	@Override
	public void loadEvents() { 
		if (getActivity() != null) {
			CalendarController.loadEvents(this);
		}
	}

	@Override
	public void onItemsLoaded(List items) {
		doPopulateView(items);
	}

	@Override
	public void populateView(Object favoriteList) {
		getListView().setDivider(null); 
		List favorites = (List)favoriteList;
		// Sorted in place by the items' natural order before the adapter is built.
		Collections.sort(favorites);
		// An empty list shows only a message, and the base populateView is not called.
		if(CollectionUtils.isNullOrEmpty(favorites)){
   	 		showResultsResId(StringIds.no_events_in_favorites, ColorIds.black);
		}
		else {
			// -1 is passed as the color code, the same value set in onFragmentCreate.
			adapter = EventListAdapters.createSortedAdapter(this, favorites, -1);
			super.populateView(favoriteList);
		}
    }

	@Override
    public void onFragmentListItemClick(final  ListView lv, View v, final int position, long id) {
		EventItem item = (EventItem)lv.getItemAtPosition(position);
		Intent intent = getActivity().getIntent(); 		
		// The activity's class name is written into its own intent, so the extras read next carry
		// it to the detail screen.
		intent.putExtra("PARENT_CLASS", getActivity().getClass().getName()); 
		Bundle extras = intent.getExtras();
		// Opens the event detail with its color, id, title, location, start and end dates and all-day flag
		ActivityLauncher.startEventsOldDetailForResult(getActivity(), 
														EventColors.resolveIndex(this.colorCode, item.getCategoryOrder()),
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

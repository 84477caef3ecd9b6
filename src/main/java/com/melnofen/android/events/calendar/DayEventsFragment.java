/*
 * Shows one merged, sorted list of events built from one request per entry in
 * EventRequests.sortedItems, and lets the user step to the previous or next day from the options
 * menu. Responses arrive in populateView, which appends them to the shared events list and counts
 * down pendingLoadCount. Only the last expected response sorts the list, builds the adapter and
 * hands off to the base class. onFragmentResume must clear events before any response lands, since
 * nothing else empties it. A day step sets needsRefresh, so that when a finished load leaves the
 * list size unchanged, a dialog reports that the chosen day has no events.
 */
package com.melnofen.android.events.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.ActivityLauncher;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.DateUtils2;
import com.melnofen.android.core.util.DialogHelper;
import com.melnofen.android.core.util.MenuHelper;
import com.melnofen.android.events.ColorIds;
import com.melnofen.android.events.DrawableResourceIds;
import com.melnofen.android.events.StringIds;
import com.melnofen.android.events.data.EventIndex;
import com.melnofen.android.events.model.EventItem;
import com.melnofen.android.events.navigation.CalendarController;
import com.melnofen.android.events.navigation.EventColors;
import com.melnofen.android.events.navigation.EventDateUtil;
import com.melnofen.android.events.navigation.EventListAdapters;
import com.melnofen.android.events.navigation.EventRequests;
import com.melnofen.android.events.navigation.KeyValuePair;
import com.melnofen.analytics.events.CalendarEvents;
import com.melnofen.response.ElementList;
import com.melnofen.util.StringUtils;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class DayEventsFragment extends BaseEventListFragment {

	/**
	 * Collects events from every response since the last resume, and is sorted in place once the
	 * final expected response arrives.
	 */
	private List events;
	/**
	 * Day named in the no-events dialog; only the menu handlers set it, just before a step.
	 */
	private Calendar calendar;
	/**
	 * Responses still expected for the current load; when it is 1, the next response is treated as
	 * the last.
	 */
	private int pendingLoadCount;
	/**
	 * List size after the previous finished load, compared with the new size to detect a step that
	 * added nothing.
	 */
	private int lastEventCount = 0;

	/**
	 * Section id returned by CalendarController.stepMonth, used once to move the list to that
	 * section and then cleared.
	 */
	private String pendingSelectionId;
	private String categoryId;
	private String calendarName;
	/**
	 * Set by a day step and cleared after the dialog shows, so the dialog appears at most once per
	 * step.
	 */
	private boolean needsRefresh = false;

	@Override
	public void onFragmentCreate(Bundle savedInstanceState) {
		super.onFragmentCreate(savedInstanceState);
		setHasOptionsMenu(true);

		// One response is expected for each sorted item, matching the requests loadEvents sends.
		pendingLoadCount = CollectionUtils.sizeOf(EventRequests.sortedItems);
		helper.setListenerClasses(EventIndex.class);
						helper.registerListener(this);
	}

	@Override
	public void onArgumentsSet(Bundle extras) {
		this.calendarName = extras.getString("calendar_name");
		this.categoryId = extras.getString("category_id");
		super.onArgumentsSet(extras);
	}

	@Override
	public void onFragmentResume() {
		// A fresh list keeps events from an earlier visit from being counted again, and populated
		// is cleared before super so the resume starts unpopulated.
		this.events = CollectionUtils.newArrayList();
		this.needsRefresh = false;
		this.populated = false;
		super.onFragmentResume();
	}

	@Override
	public void loadEvents() { 
		// The reset matters because only this method and onFragmentCreate set the counter; after a
		// full load it rests at 1, and each later response takes the finishing branch of
		// populateView.
		this.pendingLoadCount = CollectionUtils.sizeOf(EventRequests.sortedItems);
		for (Object object : EventRequests.sortedItems) {
			KeyValuePair e = (KeyValuePair)object;
			// Each pair's key and value, together with the calendar name, form one request, and
			// all requests are sent in one pass.
			RequestSpec spec = EventRequests.getEvents(getActivity(), e.getKey(), e.getValue(), this.calendarName);
            helper.listeners.requestData(spec);
		}
	}

	@Override
    public void onFragmentListItemClick(final ListView lv, View v, final int position, long id) {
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
		CalendarEvents.sendDetailFromListView(AnalyticsSession.getInstance(getActivity()),item.getTitle()); 
    }
	
	@Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Both items go to the overflow menu; ids 11 and 12 are the codes matched in
		// onOptionsItemSelected and passed on to CalendarController.stepMonth.
		menu.add(0, 11, 0, StringIds.load_previous_day)
		.setIcon(DrawableResourceIds.menu_load_previous_day)
		.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);	 
		menu.add(0, 12, 0, StringIds.load_next_day)
		.setIcon(DrawableResourceIds.menu_load_next_day)
		.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);	
    }
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {            
	        case 11:
	        	// Example: a range starting on day 10 gives day 9, the day just before the range.
	        	calendar = DateUtils2.addDays(EventDateUtil.rangeStart, -1);
	        	loadEvents(11);
	            return true;
	        case 12:
	        	// updateEmptyState shows rangeEnd minus one day as the last shown day, so rangeEnd
	        	// itself is the day right after the range.
	        	calendar = EventDateUtil.rangeEnd;
	        	loadEvents(12);
	            return true;
        }
        // Other item ids are reported as unhandled so other menu handlers still get them.
        return false;
	}
	
	private void loadEvents(int actionCode) {
		// Drops the adapter, marks the view unpopulated and loading, and sets needsRefresh for the
		// next finished load; pendingLoadCount is left unchanged.
		this.populated = false;
		this.needsRefresh = true;
		this.adapter = null;
		setProgressVisible(true);
		pendingSelectionId = CalendarController.stepMonth(helper, getActivity(), this.calendarName, actionCode);
	}
	
	private void updateEmptyState() {
    	// Example: 12 events before the step and still 12 after it means the stepped-to day added
    	// none, so the dialog names that day, mentioning calendarName only when a category is set.
    	if(this.needsRefresh && this.lastEventCount == CollectionUtils.sizeOf(events)){
			Date date = DateUtils2.toDate(this.calendar);
			String dayOfWeek = DateUtils2.formatLongDayOfWeek(this.getActivity(), date);
			String dateStr = DateUtils2.formatLongDate(getActivity(), date);			
			dateStr = getString(StringIds.date_dayofweek_then_date, dayOfWeek, dateStr);		
			String message = StringUtils.isBlank(categoryId)
					? getString(StringIds.no_events_message_all_dialog, dateStr)
					: getString(StringIds.no_events_message_category_dialog, calendarName, dateStr);
			DialogHelper.showMessage(getActivity(), message);
			this.needsRefresh = false;
    	}
    	
    	if(CollectionUtils.isNotEmpty(events)){
    		adapter = EventListAdapters.createSortedAdapter(this, events, this.colorCode);	
    		if(StringUtils.isNotBlank(this.pendingSelectionId)){
				int slectedIndex = adapter.getSectionPosition(this.pendingSelectionId);
				// A position of -1 means the id matched no section and the list stays where it is;
				// the id is cleared either way.
				if(slectedIndex > -1){
					getListView().setSelection(slectedIndex);
				}
				this.pendingSelectionId = null;
			}
    	}
    	else {
    		// The message shows the range from rangeStart through the day before rangeEnd.
    		Date start = DateUtils2.toDate(EventDateUtil.rangeStart);
    		String startText = DateUtils2.formatShortDate(this.getActivity(), start);
    		Date end = DateUtils2.toDate(DateUtils2.addDays(EventDateUtil.rangeEnd, -1));
    		String endText = DateUtils2.formatShortDate(this.getActivity(), end);
    		showResultsText(getString(StringIds.no_events_message, startText, endText), ColorIds.black);
    	}
    	// Recorded after every finished load so the next step compares against it.
    	this.lastEventCount = CollectionUtils.sizeOf(events);
    }
	
	@Override
	public void populateView(Object object) {
		getListView().setDivider(null);
		EventIndex eventIndex = (EventIndex)object;
		// With a blank category id every event in the index is kept; otherwise only that
		// category's events are kept.
		ElementList eventList = StringUtils.isBlank(this.categoryId) ? eventIndex.getEvents() : eventIndex.getEventsForCategory(this.categoryId);
		if(CollectionUtils.isNotEmpty(eventList)){
			this.events.addAll(eventList); 	
		}
		// Example: three sorted items set the count to 3; the first two responses lower it to 1
		// and keep the progress indicator up, and the third sorts, builds the list and shows the
		// one-time hint.
		if (this.pendingLoadCount > 1){
			setProgressVisible(true);
			this.populated = false;
			this.pendingLoadCount = this.pendingLoadCount - 1;
		}
		else {
			Collections.sort(this.events);
			updateEmptyState();
			super.populateView(object);
			MenuHelper.showMessageOnce(this.getActivity(), StringIds.events_list_view_message);
		}
    }
}

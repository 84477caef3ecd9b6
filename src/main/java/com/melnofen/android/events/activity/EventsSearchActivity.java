/*
 * Shows search results for one query in action-bar tabs. setupContent reads the query and its
 * display text first, falling back to the query when the display text is blank, and puts the
 * display text in the title. startDataLoad requests a search limited to the current calendar name.
 * populateView drops the day tab when there are no short events, treating a blank category id as
 * the whole calendar. onTabSelected maps positions to the list, day and month search fragments,
 * shifting positions above 0 when the day tab is gone. New fragments receive the calendar,
 * category, query and display text as arguments.
 */
package com.melnofen.android.events.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.ActionBar;
import com.melnofen.android.core.content.DataListFragment;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.events.StringIds;
import com.melnofen.android.events.ViewIdResources;
import com.melnofen.android.events.calendar.SearchDayEventsFragment;
import com.melnofen.android.events.calendar.SearchEventsFragment;
import com.melnofen.android.events.calendar.SearchMonthEventsFragment;
import com.melnofen.android.events.data.EventIndex;
import com.melnofen.android.events.navigation.EventRequests;
import com.melnofen.util.StringUtils;

public class EventsSearchActivity extends EventsTabActivity implements ActionBar.TabListener {

	private String query;
	private String searchDisplay;

	@Override
	public void setupContent(Bundle savedInstanceState) {
		// onTabSelected copies these fields into fragment arguments, so they are set before the
		// superclass setup runs.
		query = getIntent().getStringExtra("query");
        searchDisplay = getIntent().getStringExtra("search_display");
        if (StringUtils.isBlank(searchDisplay)) {
            searchDisplay = query;
        }

		super.setupContent(savedInstanceState);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(getString(StringIds.navigation_search, searchDisplay));

		dataLoadHelper.startLoading(this, EventIndex.class);
	}
	
	@Override
	public void startDataLoad() {
        RequestSpec request = EventRequests.searchEvents(this, query, calendarName);
        dataLoadHelper.listeners.requestData(request);
    }

    @Override
    protected void populateView(Object payload) {
    	// A blank category id means the whole calendar is being searched.
    	boolean isAllCal = StringUtils.isBlank(categoryId);
        EventIndex index = (EventIndex) payload;
        // Must be set before super.populateView, since tab selection reads it.
        removeDayTab = !hasShortEvents(index, isAllCal);
        super.populateView(payload);
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
    	if (!restoreTab) {
	    	DataListFragment frag = null;
	    	String key = "";
	    	FragmentManager fm = getSupportFragmentManager();
	    	// Discards back-stack entries from backStackName upward before the swap.
	    	fm.popBackStack(backStackName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	    	
    		Bundle fragArgs = new Bundle();
    		fragArgs.putString("calendar_name", calendarName);
			fragArgs.putString("category_id", categoryId);
			fragArgs.putString("query", query);
            fragArgs.putString("search_display", searchDisplay);

	    	int position = tab.getPosition();
	    	// With the day tab removed, tab 1 opens case 2, the month fragment.
	    	if (removeDayTab && position > 0){
	    	    ++position;
	    	}
	    	switch (position) {
	        	case 0:
	        		key = SearchEventsFragment.class.getName();
	        		// An existing fragment is reused by tag with its original arguments; only new
	        		// ones get fragArgs.
	        		frag = (SearchEventsFragment) fm.findFragmentByTag(key);
	        		if (frag == null) {
	        			frag = new SearchEventsFragment();
	        			frag.setArguments(fragArgs);
	        		}
	        		break;
	    		case 1:
	    			key = SearchDayEventsFragment.class.getName();
	        		frag = (SearchDayEventsFragment) fm.findFragmentByTag(key);
	    			if (frag == null) {
	        			frag = new SearchDayEventsFragment();
	        			frag.setArguments(fragArgs);
	        		}
	    			break;
	    		case 2:
	    			key = SearchMonthEventsFragment.class.getName();
	        		frag = (SearchMonthEventsFragment) fm.findFragmentByTag(key);
	    			if (frag == null) {
	        			frag = new SearchMonthEventsFragment();
	        			frag.setArguments(fragArgs);
	        		}
	    			break;
	        }
	    	FragmentTransaction ft = fm.beginTransaction();
	        ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
	        		android.R.anim.fade_in, android.R.anim.fade_out);
	        // The class-name tag is what findFragmentByTag looks up on the next selection.
	        ft.replace(ViewIdResources.content_fragment, frag, key);
	        ft.commit();
        }
       
    }
}

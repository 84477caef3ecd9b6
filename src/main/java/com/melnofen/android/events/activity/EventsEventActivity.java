/*
 * Shows one calendar's events in action-bar tabs and hands search requests on to the separate
 * search screen. setupContent first fixes the shared date range from an optional "yyyy-MM-dd"
 * extra, then starts loading. startDataLoad reads that static range back. populateView decides
 * whether the day tab is dropped before the base class builds its tabs. onTabSelected then maps
 * each tab position to a day, category or month fragment, skipping a position when the day tab is
 * gone. Search arrives three ways: a search intent, a "query" extra, or the search action item.
 */
package com.melnofen.android.events.activity;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.melnofen.android.core.content.DataListFragment;
import com.melnofen.android.events.DrawableResourceIds;
import com.melnofen.android.events.StringIds;
import com.melnofen.android.events.ViewIdResources;
import com.melnofen.android.events.calendar.CategoryEventsFragment;
import com.melnofen.android.events.calendar.DayEventsFragment;
import com.melnofen.android.events.calendar.MonthEventsFragment;
import com.melnofen.android.events.data.EventIndex;
import com.melnofen.android.events.navigation.CalendarController;
import com.melnofen.android.events.navigation.EventDateUtil;
import com.melnofen.android.events.navigation.EventRequests;
import com.melnofen.android.events.navigation.EventsNavigator;
import com.melnofen.logging.Logger;
import com.melnofen.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class EventsEventActivity extends EventsTabActivity implements ActionBar.TabListener {

    /**
     * Checked only in onCreateOptionsMenu; when false, no search action is added to the bar.
     */
    protected boolean showSearchItem = true;

    @Override
    public void setupContent(Bundle savedInstanceState) {
        super.setupContent(savedInstanceState);

        // Initialise the date range before any data is loaded
        String initDate = getIntent().getStringExtra("initial_date_string");
        // A missing or unparsable extra falls back to the current time, so the range is always
        // initialised.
        Calendar initCalendar = parseInitialDate(initDate);
        // The range is stored statically in EventDateUtil, and startDataLoad reads it back through
        // rangeStart and rangeEnd.
        EventDateUtil.initRange(initCalendar);

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(calendarName);

        // Only on first creation, so recreating the activity after a configuration change does not
        // launch the search screen a second time.
        if (savedInstanceState == null) {
            handleSearchIntent(getIntent());
        }

        dataLoadHelper.startLoading(this, EventIndex.class);
    }

    @Override
    public void startDataLoad() {
		// Marks the view as not yet filled for this request.
		populated = false;

        Calendar start = EventDateUtil.rangeStart;
        Calendar end = EventDateUtil.rangeEnd;
        // True when EventRequests holds no sorted items yet; the controller is told whether this
        // is the first load.
        boolean firstLoad = EventRequests.sortedItems.isEmpty();

        CalendarController.loadEventRange(this, dataLoadHelper, start, end, calendarName, firstLoad);
    }

    @Override
    protected void populateView(Object payload) {
        EventIndex index = (EventIndex) payload;
        boolean isAllCal = displayAllEvents;
        // Must be set before super.populateView, because tab selection reads removeDayTab to shift
        // positions.
        removeDayTab = !hasShortEvents(index, isAllCal);
        super.populateView(payload);
    }
    
	@Override
	protected void onNewIntent(Intent intent) {
		// Replaces the stored intent so later getIntent calls see the new extras rather than the
		// launching ones.
		setIntent(intent);
		handleSearchIntent(intent);
	}

	/**
	 * Returns true only when a search was launched. A platform search intent uses its
	 * SearchManager.QUERY text as both query and display. Otherwise a non-blank "query" extra is
	 * used, and a blank "search_display" falls back to the query: "jazz" with no display text
	 * searches and shows "jazz".
	 */
	protected boolean handleSearchIntent(Intent intent) {
		boolean processed = false;
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			String query = intent.getStringExtra(SearchManager.QUERY);
			startSearch(query, query);
			processed = true;
		} else {
			String query = intent
					.getStringExtra("query");
			if (!StringUtils.isBlank(query)) {
				String display = intent
						.getStringExtra("search_display");
				if (StringUtils.isBlank(display)) {
					display = query;
				}
				startSearch(query, display);
				processed = true;
			}
		}
		return processed;
	}

    private void startSearch(String query, String searchDisplay) {
        EventsNavigator.startSearchActivity(this, query, searchDisplay, calendarName, categoryId);
    }
	
    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
    	// While tabs are being restored, no fragment is swapped in.
    	if (!restoreTab) {
	    	DataListFragment frag = null;
	    	String key = "";
	    	FragmentManager fm = getSupportFragmentManager();
	    	// Drops every back-stack entry from backStackName upward, so anything pushed over the
	    	// previous tab is discarded.
	    	fm.popBackStack(backStackName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	    	
    		Bundle fragArgs = new Bundle();
    		fragArgs.putString("calendar_name", calendarName);
			fragArgs.putString("category_id", categoryId);
			fragArgs.putInt("color_code", colorCode);
	    	int position = tab.getPosition();
	    	// With the day tab removed, positions above 0 move up one: tab 1 opens case 2, the
	    	// month fragment.
	    	if (removeDayTab && position > 0){
	    	    ++position;
	    	}
	    	switch (position) {
	        	case 0:
	        		key = DayEventsFragment.class.getName();
	        		// An existing fragment is reused by tag and keeps its earlier arguments; only
	        		// a new fragment receives fragArgs.
	        		frag = (DayEventsFragment) fm.findFragmentByTag(key);
	        		if (frag == null) {
	        			frag = new DayEventsFragment();
	        			frag.setArguments(fragArgs);
	        		}
	        		break;
	    		case 1:
	    			key = CategoryEventsFragment.class.getName();
	        		frag = (CategoryEventsFragment) fm.findFragmentByTag(key);
	    			if (frag == null) {
	        			frag = new CategoryEventsFragment();
	        			frag.setArguments(fragArgs);
	        		}
	    			break;
	    		case 2:
	    			key = MonthEventsFragment.class.getName();
	        		frag = (MonthEventsFragment) fm.findFragmentByTag(key);
	    			if (frag == null) {
	        			frag = new MonthEventsFragment();
	        			frag.setArguments(fragArgs);
	        		}
	    			break;
	        }
	    	FragmentTransaction ft = fm.beginTransaction();
	        ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
	        		android.R.anim.fade_in, android.R.anim.fade_out);
	        // The class name doubles as tag, which is what findFragmentByTag looks up on the next
	        // selection.
	        ft.replace(ViewIdResources.content_fragment, frag, key);
	        ft.commit();
    	}
    }

    @Override
    public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {

    	if (showSearchItem) {
			// Item id 9958608 must match the case in onOptionsItemSelected.
			menu.add(Menu.NONE, 9958608, Menu.NONE, getString(StringIds.search_for_events))
	        .setIcon(DrawableResourceIds.menu_search)
	        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    	}

    	return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        boolean processed = false;
        
        switch (item.getItemId()) {
        
            case 9958608: {
            	// Opens the platform search UI.
            	onSearchRequested();
            	processed = true;
            	break;
            }
            
            default: {
            	processed = super.onOptionsItemSelected(item);
            }
        }
        
        return processed;
    }

    /**
     * Returns the current time for null or unparsable input; a malformed string such as "abc" only
     * logs a warning. A parsed date lands at midnight in the default time zone.
     */
    public static Calendar parseInitialDate(String initDate) {

        Calendar initCalendar = Calendar.getInstance();
        if (initDate != null) {
            try {
                SimpleDateFormat dtf = new SimpleDateFormat("yyyy-MM-dd");
                initCalendar.setTime(dtf.parse(initDate));
            }
            catch (Exception e) {
                Logger.warn("Unable to parse initial date", e);
            }
        }
        return initCalendar;
    }


}

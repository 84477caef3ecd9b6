/*
 * Adds the game date and a single add/remove calendar action to the shared game detail screen.
 * onCreateOptionsMenu asks CalendarHelper whether a matching event exists and picks the item's
 * title and icon from the answer. onOptionsItemSelected toggles the event, stores the new state
 * and invalidates the menu so it is redrawn. onFragmentResume also invalidates the menu, so the
 * item is rebuilt whenever the screen comes back.
 */
package com.melnofen.android.athletics.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.melnofen.util.StringUtils;
import com.melnofen.android.athletics.DrawableIds;
import com.melnofen.android.athletics.IdResources;
import com.melnofen.android.athletics.StringResources;
import com.melnofen.android.core.util.CalendarHelper;

public class GameDetailCalendarFragment extends BaseGameDetailFragment {
	
	/**
	 * Static, so one value is shared by every instance of this fragment. It is overwritten each
	 * time the menu is created or the item is toggled.
	 */
	private static boolean calendarEventAdded = false;
	
	private String dateFromServer = "";
	private boolean allDay;
	private boolean dateTba;
	
	@Override
	public void onArgumentsSet(Bundle args) {
		
		super.onArgumentsSet(args);
		
		dateFromServer = args.getString("date_from_server");
		// getBoolean yields false when a key is absent, so missing flags mean a timed game with a
		// known date.
		allDay = args.getBoolean("isAllDay");
		dateTba = args.getBoolean("isDateTBA");
	}
	
	@Override
	public void onFragmentSaveState(Bundle outState) {
		super.onFragmentSaveState(outState);
		
		outState.putString("date_from_server", dateFromServer);
		outState.putBoolean("isAllDay", allDay);
		outState.putBoolean("isDateTBA", dateTba);
	}
	
	@Override
	public void onFragmentActivityCreated(Bundle savedInstanceState) {
		// Repeats the base class's restore step rather than calling super, adding the options-menu
		// opt-in that makes the menu callbacks run.
		setHasOptionsMenu(true);
		
		if (savedInstanceState != null) {
			setArguments(savedInstanceState);
		}
	}
	
	@Override
	public void onFragmentResume() {
		getSherlockActivity().supportInvalidateOptionsMenu();
	}
	
	@Override
	public View createFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View fragmentView = null;

		fragmentView = super.createFragmentView(inflater, container, savedInstanceState);

		if(fragmentView != null) {
			
			TextView dateTextView = (TextView) fragmentView.findViewById(IdResources.date);
			// The server date is shown as received, with no reformatting.
			bindText(this.dateFromServer, dateTextView);
		}

		return fragmentView;
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Add calendar reminder
		
		String allDayStr = Boolean.toString(this.allDay);
		// The existing event is looked up by title, the raw date string and the all-day flag as
		// "true" or "false". Changing any of these between add and lookup makes an added event
		// appear missing.
		calendarEventAdded = CalendarHelper.eventExists(getActivity(), title, this.dateFromServer, allDayStr);
		
		int drawableId;
		int titleId;
		
		if (calendarEventAdded) {
			titleId = StringResources.menu_remove_event;
			drawableId = DrawableIds.menu_remove_from_calendar_white;
		} else {
			titleId = StringResources.menu_add_event;
			drawableId = DrawableIds.menu_add_to_calendar_white;
		}
		
		// Group, item id and order are all 0; onOptionsItemSelected relies on item id 0, and
		// onPrepareOptionsMenu on the item being at index 0. The item is disabled while the date
		// is TBA.
		menu.add(0, 0, 0, titleId)
		.setIcon(drawableId)
		.setEnabled(!dateTba)
		.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
	}
	
	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// Both branches use the same visibility rule: the item shows only when a date exists and
		// it isn't TBA.
		if(calendarEventAdded) {
			// Reminder already setup, give option to remove it
			menu.getItem(0)
			.setTitle(StringResources.menu_remove_event)
			.setIcon(DrawableIds.menu_remove_from_calendar_white)
			.setVisible(StringUtils.isNotEmpty(this.dateFromServer) && !this.dateTba ? true : false);
		} else {
			// Reminder not setup, give option to add one
			menu.getItem(0)
			.setTitle(StringResources.menu_add_event)
			.setIcon(DrawableIds.menu_add_to_calendar_white)
			.setVisible(StringUtils.isNotEmpty(this.dateFromServer) && !this.dateTba ? true : false);
		}
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
		boolean handled = false;

        switch(item.getItemId())
        {
        case 0:
			// toggleEvent receives the current state and returns the new one, which replaces the
			// shared flag before the menu is redrawn.
			calendarEventAdded = CalendarHelper.toggleEvent(calendarEventAdded, getActivity(), title, this.dateFromServer, Boolean.toString(this.allDay),
					this.dateFromServer, title, this.location);
			handled = true;
            getSherlockActivity().supportInvalidateOptionsMenu();
            break;
        }
        
        // Returns false for any other item id, leaving those clicks for other handlers.
        return handled;
    }
}

package com.melnofen.android.events.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.melnofen.android.core.activity_helpers.CategoryBaseActivity;
import com.melnofen.android.core.util.ConfigStore;
import com.melnofen.android.events.AnimationIds;
import com.melnofen.android.events.DrawableResourceIds;
import com.melnofen.android.events.StringIds;
import com.melnofen.android.events.ViewIdResources;
import com.melnofen.android.events.calendar.CalendarListFragment;
import com.melnofen.android.events.calendar.OnCalendarSelectedListener;
import com.melnofen.android.events.navigation.EventsNavigator;
import com.melnofen.android.events.navigation.EventsOpener;

/**
 * Activity for showing nested lists of calendars that may contain events
 *
 */
public class EventsCalendarListActivity
		extends CategoryBaseActivity
		implements OnCalendarSelectedListener
{
	protected boolean isCalendarList = false;
	private boolean aroundMeEnabled = false;
	// parent level restored by the back stack listener
	String parentCategoryId;
	String parentCategoryName;
	boolean restoreTab = false;

	@Override
	public void setupContent( Bundle savedInstanceState )
	{
		super.setupContent( savedInstanceState );

		defaultSearchLabel = StringIds.search_for_events;

		// if the config doesn't support this functionality, then hide the menu item
		final String configCategory = "events";
		aroundMeEnabled = ConfigStore.getBoolean( configCategory, "around_me_enabled" );

		// if we're coming back from the saved state, restore the calendar flag
		if( savedInstanceState != null )
		{
			// On recreation the fragment manager restores the back stack itself, so the root list
			// is pushed only on a fresh start.
			isCalendarList = savedInstanceState.getBoolean( "IS_CALENDAR_LIST" );
		}
		else
		{
			// show the root calendar lists
			showRootCalendars();
		}

		// -1 marks no selection.
		selectNavigationIndex( -1, false );
	}

	@Override
	public void saveExtraState( Bundle outState )
	{
		super.saveExtraState( outState );

		// save whether or not we are currently on the list of calendars
		outState.putBoolean( "IS_CALENDAR_LIST", isCalendarList );
	}

	@Override
	protected FragmentManager.OnBackStackChangedListener createBackStackListener()
	{
		return new BackStackListener( this );
	}

	/**
	 * Position -1 with an empty school id gives the root fragment the tag "<class name>-1" and
	 * skips the slide animation.
	 */
	private void showRootCalendars()
	{
		// show the root calendars fragment when entering this screen
		onCalendarSelected( -1, "", getString( StringIds.calendars ), "" );
	}

	@Override
	public void onCalendarSelected( int position, String schoolId, String calendarName, String categoryIconUrl )
	{
		// a missing id is treated as empty
		if( schoolId == null )
		{
			// A null id would otherwise appear as "null" in the fragment tag.
			schoolId = "";
		}
		categoryId = schoolId;
		categoryName = calendarName;

		// begin another transaction for the next button push
		FragmentManager fm = getSupportFragmentManager();

		// The tag combines position and school id. For example, position 2 with school id "abc"
		// gives "<class name>2abc", and an existing fragment with that tag is reused.
		String name = CalendarListFragment.class.getName() + position + schoolId;
		CalendarListFragment frag = (CalendarListFragment) fm.findFragmentByTag( name );
		if( frag == null )
		{
			frag = new CalendarListFragment();
			Bundle args = new Bundle();
			args.putString( "PARENT_CATEGORY_ID", categoryId );
			args.putString( "PARENT_CATEGORY_NAME", categoryName );
			args.putInt( "CALENDAR_INDEX", position );
			// UP_TARGET_ID is the id of the entry on top when this fragment is created. The root
			// list, created with an empty back stack, gets none.
			if( fm.getBackStackEntryCount() > 0 )
			{
				int prevId = fm.getBackStackEntryAt( fm.getBackStackEntryCount() - 1 ).getId();
				args.putInt( "UP_TARGET_ID", prevId );
			}
			frag.setArguments( args );
		}

		FragmentTransaction ft = fm.beginTransaction();
		// Only child calendars slide in; the root list appears without animation.
		if( position >= 0 )
		{
			// animate the addition of the category fragment
			ft.setCustomAnimations( AnimationIds.slide_in_right, AnimationIds.slide_out_left,
					android.R.anim.slide_in_left, android.R.anim.slide_out_right );
		}
		ft.replace( ViewIdResources.content_fragment, frag, name );

		ft.addToBackStack( name );
		ft.commit();
	}

	@Override
	public void performSearch()
	{
		// hand off work to the event opener
		EventsOpener.openEventsForCalendar( this, searchQuery, categoryName, categoryId );
	}

	// nothing in events selects a category through this listener
	@Override
	public void onCategorySelected( Object category, String categoryId )
	{
	}

	// nothing to do when data is ready
	public void onDataReady( Object model, String exceptionMessage )
	{
	}

	@Override
	public boolean onNavigationItemSelected( int itemPosition, long itemId )
	{
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu( Menu menu )
	{
		super.onCreateOptionsMenu( menu );

		// add menu items
		menu.add( Menu.NONE, 9951608, Menu.NONE, getString( StringIds.favorites ) )
				.setIcon( DrawableResourceIds.menu_view_favorites )
				.setShowAsAction( MenuItem.SHOW_AS_ACTION_IF_ROOM );

		// create the around me menu item
		menu.add( Menu.NONE, 9951609, Menu.NONE, getString( StringIds.around_me ) )
				.setIcon( DrawableResourceIds.menu_events_around_me )
				.setShowAsAction( MenuItem.SHOW_AS_ACTION_IF_ROOM );

		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu( Menu menu )
	{
		// Visibility follows the around_me_enabled config value read in setupContent.
		MenuItem aroundMe = menu.findItem( 9951609 );
		if( aroundMe != null )
		{
			aroundMe.setVisible( aroundMeEnabled );
		}

		return true;
	}

	@Override
	public boolean onOptionsItemSelected( MenuItem item )
	{
		boolean result = false;

		switch( item.getItemId() )
		{
			// this activity handles a menu item to go a favorites activity
			case 9951608:
				startActivity( new Intent( this, EventsFavoritesActivity.class ) );
				result = true;
				break;
			// this activity handles a menu item that goes to the around me view for the given category
			case 9951609:
				// This passes the most recently selected school id, which is empty at the root.
				EventsNavigator.startAroundMeActivity( this, categoryId );
				result = true;
				break;
			default:
				result = super.onOptionsItemSelected( item );
		}

		return result;
	}
}

package com.melnofen.android.core.activity_helpers;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager.OnBackStackChangedListener;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.ActionBar.OnNavigationListener;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.melnofen.android.core.DrawableResources;
import com.melnofen.android.core.LayoutResources;
import com.melnofen.android.core.StringResources;
import com.melnofen.util.StringUtils;

/**
 * In case an Activity needs to handle search intents in the application, SearchActivity 
 * adds the search menu item and handles incoming search intents. Sub-classes need to provide at least
 * the actual performSearch call to process a given search, and a back stack listener to handle 
 * backpress navigation.
 */
public abstract class SearchActivity extends BaseFragmentActivity2 implements OnNavigationListener {
	/**
	 * The internal search query, which is what the user is actually executing the search against.
	 */
	public String searchQuery;
	
	/**
	 * When the search is set from an intent, an associated search display text is
	 * also stored, mainly so the user can refresh and still know what they searched on.
	 */
	public String searchDisplay;
	
	/**
	 * By default, this is StringResources.search_all_items. Sub-classes can override this to 
	 * change the menu item text if they wish.
	 */
	protected int defaultSearchLabel = StringResources.search_all_items;
	
	/**
	 * Default to 0 since that's where the All item is placed. Don't change this unless you know what 
	 * you're doing.
	 */
	protected int navigationIndex = 0;
	
	/**
	 * Starts out as null, then when a spinner is setup, contains the original title of the activity. 
	 * This is so it can get passed around with save/restore state.
	 */
	public String navigationTitle = null;
	
	/*
	 * Number of navigation pushes made through the spinner that have not yet been consumed
	 * by a navigation event.
	 */
	private int navigationDepth = 0;	
	
	
	/**
	 * Sets up the content view and the back stack listener, then restores the saved state or
	 * handles the incoming intent.
	 */
	@Override
	public void setupContent(Bundle savedInstanceState) {
		// Layout, the up button and the sub-class back stack listener are set up on every
		// creation, whether or not state is being restored.
		setContentView(LayoutResources.standard_fragment_container);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		// Any special back stack handling is done by the sub-class here.
		getSupportFragmentManager().addOnBackStackChangedListener(
			createBackStackListener());
		
		// If restoring, restore navigation and search status
		if(savedInstanceState != null) {
			// On re-creation the saved state wins and the intent is not handled again, so the
			// search is not re-run. getInt returns 0, the All item, when the key is absent.
			String query = savedInstanceState.getString("SEARCH_QUERY");
			searchQuery = query;

			String queryDisplay = savedInstanceState.getString("SEARCH_DISPLAY");
			searchDisplay = queryDisplay;
			
			navigationIndex = savedInstanceState.getInt("NAVIGATION_INDEX");
			navigationTitle = savedInstanceState.getString("NAVIGATION_TITLE");
		} else {
			// First creation only. The returned flag is ignored, so an intent without a query
			// simply leaves the fields unset.
			handleSearchIntent(this.getIntent());			
		}
	}

	@Override
	public void saveExtraState(Bundle savedInstanceState) {		
		super.saveExtraState(savedInstanceState);
		
		// These keys must match the ones read back in setupContent.
		savedInstanceState.putString("SEARCH_QUERY", searchQuery);
		savedInstanceState.putString("SEARCH_DISPLAY", searchDisplay);
		savedInstanceState.putInt("NAVIGATION_INDEX", navigationIndex);		
		savedInstanceState.putString("NAVIGATION_TITLE", navigationTitle);
	}
	
	/**
	 * When the user selects a different item in the spinner, this is called. The navigationIndex
	 * is internally updated and the action bar is set up. If push is true, the navigation depth
	 * is incremented.
	 * 
	 * @param index The item selected
	 * @param push True to increment the navigation depth, false to leave the depth counter alone
	 * @return True if the index is negative and the standard title is shown, false otherwise
	 */
	public boolean selectNavigationIndex(int index, boolean push) {
		// A negative index switches to standard mode and shows navigationTitle, which may still be
		// null. A non-negative index switches to list navigation.
		boolean replace = true;
		navigationIndex = index;
		
		ActionBar bar = getSupportActionBar();
		
		// If it's -1, use the custom message, otherwise use the dropdown
		if(index < 0) {
			bar.setDisplayShowTitleEnabled(true);
			bar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
			
			// Reset the title since we've changed modes
			bar.setTitle(navigationTitle);
		} else {			
			bar.setDisplayShowTitleEnabled(false);
			bar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
			
			// Each push is consumed by exactly one later onNavigationItemSelected call. Example:
			// after two pushes, three selections return true, true, false.
			if(push) {
				// Update our navigation depth to reflect this item
				navigationDepth++;
			}
			
			replace = false;
		}
		
		return replace;
	}

	/**
	 * Whenever something requests a new intent, this is called to reset the activity's intent and handle the search.
	 * 
	 * @param intent The intent being requested
	 */
	@Override
	protected void onNewIntent(Intent intent) {		
		// setIntent comes first so later getIntent calls, including after re-creation, see this
		// search rather than the launch intent.
		setIntent(intent);

		handleSearchIntent(intent);
	}
	
	/**
	 * When a new intent comes in that we don't handle normally, we do search intents here.
	 * 
	 * @param intent The new request Intent
	 * 
	 * @return True if handled
	 */	
	protected boolean handleSearchIntent(Intent intent) {
		boolean result = true;		
		
		// ACTION_SEARCH always runs performSearch, even with a null or empty query, and the
		// display text mirrors the query.
		if(Intent.ACTION_SEARCH.equals(intent.getAction())) {			
			// Store search display values and perform it.
			searchQuery = intent.getStringExtra(SearchManager.QUERY);
            searchDisplay = searchQuery;
            
			performSearch();
		} else {			
			// Other intents search only when the "query" extra is non-empty. "search_display"
			// falls back to the query when it is missing or empty.
			searchQuery = intent.getStringExtra("query");
			
			if(!StringUtils.isEmpty(searchQuery)) {
				searchDisplay = intent.getStringExtra("search_display");
				
				if(StringUtils.isEmpty(searchDisplay)) {
					searchDisplay = searchQuery;
				}
				
				// Perform whatever search is registered
				performSearch();
			} else {
				// Nothing is run. searchQuery now holds the empty or null extra, and searchDisplay
				// keeps its previous value.
				result = false;
			}				
		}
		
		return result;
	}	

	/**
	 * When the user selects an item in the spinner, the event is consumed while there are
	 * pushed navigation items, decrementing the navigation depth.
	 */
	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		boolean handled = false;
		
		// Guarded so the counter never goes below zero. Unmatched selections return false.
		if(navigationDepth > 0) {
			--navigationDepth;
			handled = true;
		}
		
		return handled;
	}
	
	/**
	 * Handle menu creation for search
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The same literal id is matched in onOptionsItemSelected, so both places must change
		// together.
		menu.add(
				Menu.NONE, 
				9958608, 
				Menu.NONE, 
				getString(defaultSearchLabel))
			.setIcon(DrawableResources.menu_search)
			.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		
		return true;
	}

	/**
	 * When the user presses a menu item, we're most interested in the
	 * search requests, so we plunk that in here.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;

		switch(item.getItemId()) {
		case 9958608:
			// Opens the system search UI. An ACTION_SEARCH intent that reaches this activity later
			// is handled by onNewIntent.
			onSearchRequested();
			break;
		default:
			handled = super.onOptionsItemSelected(item);
			break;
		}			
		return handled;
	}

	/**
	 * Run the search provided by the user. It performs the search against the saved
	 * param searchQuery.
	 */
	public abstract void performSearch();

	/**
	 * Returns the listener needed for any handling of backstack changes.
	 * 
	 * @return The necessary listener
	 */
	protected abstract OnBackStackChangedListener createBackStackListener();
}

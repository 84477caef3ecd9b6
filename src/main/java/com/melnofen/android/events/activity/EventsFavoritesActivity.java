/*
 * Shows the user's favourite events in three action-bar tabs without requesting anything.
 * setupContent sets the title and populates the view at once with a null payload, and
 * startDataLoad is empty. onTabSelected maps tab positions 0, 1 and 2 directly to the favourites,
 * sorted and month-sorted fragments. It reuses each fragment by its class-name tag, and none of
 * them receives arguments.
 */
package com.melnofen.android.events.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.ActionBar;
import com.melnofen.android.core.content.DataListFragment;
import com.melnofen.android.events.StringIds;
import com.melnofen.android.events.ViewIdResources;
import com.melnofen.android.events.calendar.FavoriteEventsFragment;
import com.melnofen.android.events.calendar.MonthSortedEventsFragment;
import com.melnofen.android.events.calendar.SortedEventsFragment;

public class EventsFavoritesActivity extends EventsTabActivity implements ActionBar.TabListener{
    
	@Override
	public void setupContent(Bundle savedInstanceState) {
	    super.setupContent(savedInstanceState);
	    final ActionBar actionBar = getSupportActionBar();
	    actionBar.setTitle(getString(StringIds.favorites));
		// Called with null because no payload is fetched for this screen.
		doPopulateView(null);
	}
	
	/**
	 * No request is issued; the view was already populated in setupContent.
	 */
	@Override
	public void startDataLoad() {
		
	}

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
    	if (!restoreTab) {
	    	DataListFragment frag = null;
	    	String key = "";
	    	FragmentManager fm = getSupportFragmentManager();
	    	// Discards back-stack entries from backStackName upward before swapping the tab
	    	// content.
	    	fm.popBackStack(backStackName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	    	
	    	// No day-tab shifting happens here: each tab position selects its fragment directly.
	    	switch (tab.getPosition()) {
	        	case 0:
	        		key = FavoriteEventsFragment.class.getName();
	        		frag = (FavoriteEventsFragment) fm.findFragmentByTag(key);
	        		if (frag == null) {
	        			frag = new FavoriteEventsFragment();
	        		}
	        		break;
	    		case 1:
	    		    key = SortedEventsFragment.class.getName();
	    			frag = (SortedEventsFragment) fm.findFragmentByTag(key);
	    			if (frag == null) {
	    				frag = new SortedEventsFragment();
	    			}
	    			break;
	    		case 2:
	    		    key = MonthSortedEventsFragment.class.getName();
	    			frag = (MonthSortedEventsFragment) fm.findFragmentByTag(key);
	    			if (frag == null) {
	    			    frag = new MonthSortedEventsFragment();
	    			}
	    			break;
	        }
	    	FragmentTransaction ft = fm.beginTransaction();
	        ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
	        		android.R.anim.fade_in, android.R.anim.fade_out);
	        // The class-name tag lets findFragmentByTag reuse this fragment on the next selection.
	        ft.replace(ViewIdResources.content_fragment, frag, key);
	        ft.commit();
    	}
    }
}

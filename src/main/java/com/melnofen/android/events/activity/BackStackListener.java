/*
 * Handles changes to the fragment back stack of the calendar list activity. When the stack has
 * shrunk to the activity's base depth, it returns to the springboard. Otherwise it copies the
 * parent category from the calendar list fragment now showing into the activity's package-level
 * fields, then calls selectNavigationIndex so the activity rebuilds its navigation.
 */
package com.melnofen.android.events.activity;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.melnofen.android.core.content.DataListFragment;
import com.melnofen.android.core.util.NavigationUtils;
import com.melnofen.android.events.ViewIdResources;
import com.melnofen.android.events.calendar.CalendarListFragment;

class BackStackListener implements FragmentManager.OnBackStackChangedListener {

    final EventsCalendarListActivity activity;

    BackStackListener(EventsCalendarListActivity theActivity) {
        activity = theActivity;
    }

    @Override
    public void onBackStackChanged() {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm != null) {
            // A count at or below baseBackStack means none of this activity's own entries remain,
            // so the user leaves for the springboard.
            if (activity.baseBackStack >= fm.getBackStackEntryCount()) {
                NavigationUtils.launchSpringboard((Context) activity);
            } else {
                // Reset the current category name after the back stack is popped.
                activity.navigationTitle = null;
                DataListFragment dataListFragment = (DataListFragment) fm.findFragmentById(ViewIdResources.content_fragment);
                if (dataListFragment instanceof CalendarListFragment) {
                    int numItems = ((CalendarListFragment) dataListFragment).calendarCount;
                    int numItemsRem = ((CalendarListFragment) dataListFragment).calendarIndex;

                    // A list holding one calendar with a negative index is sent to the springboard
                    // too; the return skips selectNavigationIndex.
                    if (numItems == 1 && numItemsRem < 0) {
                        NavigationUtils.launchSpringboard((Context) activity);
                        return;
                    }
                    activity.parentCategoryId = ((CalendarListFragment) dataListFragment).parentCategoryId;
                    activity.parentCategoryName = ((CalendarListFragment) dataListFragment).parentCategoryName;
                    activity.restoreTab = true;
                    activity.navigationTitle = activity.parentCategoryName;
                }
                activity.selectNavigationIndex(-1, false);
            }
        }
    }
}

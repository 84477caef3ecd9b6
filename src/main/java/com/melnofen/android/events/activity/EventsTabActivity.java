/*
 * Base for the events screens that show one set of events through action bar tabs: List, an
 * optional Day tab, and Month. setupContent reads the calendar and category extras from the
 * launching intent and restores the tab position and day-tab flag written by saveExtraState.
 * populateView rebuilds the tabs and reselects the remembered one only while restoreTab is set.
 * The Today item moves whichever fragment is showing to the current date, and hasShortEvents lets
 * subclasses check whether any day exceeds 22 timed events.
 */
package com.melnofen.android.events.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.TaskStackBuilder;
import android.util.DisplayMetrics;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.ActionBar.Tab;
import com.actionbarsherlock.app.ActionBar.TabListener;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.melnofen.android.core.activity_helpers.BaseFragmentActivity;
import com.melnofen.android.core.content.DataListFragment;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.NavigationUtils;
import com.melnofen.android.events.DrawableResourceIds;
import com.melnofen.android.events.StringIds;
import com.melnofen.android.events.ViewIdResources;
import com.melnofen.android.events.calendar.BaseCalendarFragment;
import com.melnofen.android.events.calendar.BaseEventListFragment;
import com.melnofen.android.events.calendar.DayViewFragment;
import com.melnofen.android.events.data.DayEvents;
import com.melnofen.android.events.data.EventIndex;
import com.melnofen.analytics.events.CalendarEvents;

import java.util.Calendar;
import java.util.Iterator;

/**
 * The base activity that takes care of navigating between tabs.
 */
public abstract class EventsTabActivity extends BaseFragmentActivity implements TabListener {

    protected String calendarName;
    protected String categoryId;
    protected String categoryName;
    protected String parentCategoryId;
    protected int colorCode;

    protected boolean displayAllEvents;

    protected int tabIndex = 0;
    protected int tabList = 1;
    protected int tabDay = 2;

    protected int selectedTab;
    /**
     * When true, the next populateView selects the tab at selectedTab and clears the flag; it is
     * package-visible so BackStackListener can set it.
     */
    boolean restoreTab = false;
    protected boolean removeDayTab = false;
    /**
     * Name of the back stack entry popped when a tab is selected; null pops every entry.
     */
    protected String backStackName;

    @Override
    public void setupContent(Bundle savedInstanceState) {
        super.setupContent(savedInstanceState);
        final Intent intent = getIntent();
        calendarName = intent.getStringExtra("calendar_name");
        categoryId = intent.getStringExtra("category_id");
        categoryName = intent.getStringExtra("category_name");
        parentCategoryId = intent.getStringExtra("parent_category_id");
        // Falls back to -1 when the launching intent has no color code.
        colorCode = intent.getIntExtra("color_code", -1);
        displayAllEvents = intent.getBooleanExtra("display_all_events", false);

        final Bundle restoredState = savedInstanceState;
        if (restoredState != null) {
            removeDayTab = restoredState.getBoolean("REMOVE_DAY_TAB");
            selectedTab = restoredState.getInt("SELECTED_TAB");
            // Makes the tab rebuild in populateView reselect the saved position instead of leaving
            // the default.
            restoreTab = true;
        } else {
            selectedTab = 0;
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void setupUpNavigation() {
        //add springboard
        Class<?> springboard = NavigationUtils.getSpringboardClass();
        // Up navigation stacks the springboard below the calendar list, so going up lands on the
        // list with the springboard beneath it.
        upTaskStackBuilder = TaskStackBuilder.from(this)
                .addNextIntent(new Intent(this, springboard));

        //add the calendar list activity
        upIntent = new Intent(this, EventsCalendarListActivity.class);
        upTaskStackBuilder.addNextIntent(upIntent);
    }

    @Override
    protected void populateView(Object data) {
        int numberOfTabs = 1;
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        // On a repeat call the current selection is kept and the old tabs removed, so the tabs are
        // not added twice.
        if (actionBar.getTabCount() > 0) {
            selectedTab = actionBar.getSelectedNavigationIndex();
            restoreTab = true;
            actionBar.removeAllTabs();
        }

        ActionBar.Tab tab;
        ActionBar.Tab selected = null;
        tab = actionBar.newTab();
        tab.setText(getString(StringIds.list));
        tab.setTabListener(this);
        actionBar.addTab(tab);
        if (selectedTab == 0) {
            selected = tab;
        }
        // Without the Day tab, Month sits at position 1 instead of 2, and numberOfTabs follows
        // that shift. For example, with removeDayTab true, a selectedTab of 1 selects Month. A
        // selectedTab past the last tab leaves selected null, so restoreTab stays set.
        if (!removeDayTab) {
            tab = actionBar.newTab();
            tab.setText(getString(StringIds.day));
            tab.setTabListener(this);
            actionBar.addTab(tab);
            if (selectedTab == 1) {
                selected = tab;
            }
            numberOfTabs++;
        }
        tab = actionBar.newTab();
        tab.setText(getString(StringIds.month));
        tab.setTabListener(this);
        actionBar.addTab(tab);
        if (selectedTab == numberOfTabs) {
            selected = tab;
        }

        if (restoreTab && selected != null) {
            restoreTab = false;
            actionBar.selectTab(selected);
        }
    }

    @Override
    public void saveExtraState(Bundle outState) {
        super.saveExtraState(outState);
        final ActionBar.Tab selTab = getSupportActionBar().getSelectedTab();
        if (selTab != null) {
            // Stored under the key setupContent reads back into selectedTab; with no selected tab,
            // the key is left out and the restore yields 0.
            outState.putInt("SELECTED_TAB", selTab.getPosition());
        }
        outState.putBoolean("REMOVE_DAY_TAB", removeDayTab);
    }

    @Override
    public void afterResume() {
        super.afterResume();
        //decide whether or not to let the user rotate, depending on what fragment we're on and what the screen's density is
        final DataListFragment currentFragment = (DataListFragment) getSupportFragmentManager().findFragmentById(ViewIdResources.content_fragment);
        // Calendar fragments are held in portrait on low, medium and high density, and may rotate
        // on xhigh. Any other density leaves the requested orientation as it was. Every other
        // fragment may rotate freely.
        if (currentFragment instanceof BaseCalendarFragment){
            switch (this.getResources().getDisplayMetrics().densityDpi){
            case DisplayMetrics.DENSITY_LOW:
            case DisplayMetrics.DENSITY_MEDIUM:
            case DisplayMetrics.DENSITY_HIGH:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                break;
            }
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        }
    }

    @Override
    public void onTabReselected(Tab tab, FragmentTransaction ft) {
    }

    @Override
    public void onTabUnselected(Tab tab, FragmentTransaction ft) {
    }

    /**
     * The Today button.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem item;
        // The id 13672 must match the case in onOptionsItemSelected.
        item = menu.add(Menu.NONE, 13672, Menu.NONE, StringIds.today);
        item.setIcon(DrawableResourceIds.menu_go_to_today).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = false;
        switch (item.getItemId()) {
            case 13672: {
                CalendarEvents.sendTodayPressed(AnalyticsSession.getInstance(this));
                // The checks below are independent, so a fragment that is more than one of these
                // types gets every matching action.
                DataListFragment fragment = (DataListFragment) getSupportFragmentManager().findFragmentById(ViewIdResources.content_fragment);
                if (fragment instanceof BaseEventListFragment) {
                    ((BaseEventListFragment) fragment).scrollToToday();
                }
                if (fragment instanceof DayViewFragment) {
                    ((DayViewFragment) fragment).setSelectedDate(Calendar.getInstance());
                }
                // For month views, the date is set first, then the month is reloaded, and then
                // onMonthChanged is called, so listeners see the reloaded month.
                if (fragment instanceof BaseCalendarFragment) {
                    ((BaseCalendarFragment) fragment).setSelectedDate(Calendar.getInstance());
                    ((BaseCalendarFragment) fragment).reloadMonth();
                    ((BaseCalendarFragment) fragment).onMonthChanged();
                }
                consumed = true;
                break;
            }
            case 9958608: {
                onSearchRequested();
                consumed = true;
                break;
            }
            default:
                // Any other id goes to the base class, whose result decides whether the item
                // counts as handled.
                consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    /**
     * Checks whether the days of the index have few enough timed events.
     * 
     * @param eventIndex The event index.
     * @param searchAllDates Whether to look in all buckets of the index or only in those that contain the current category.
     * @return false if any day in the index has more than 22 timed events, true otherwise.
     */
    protected boolean hasShortEvents(EventIndex eventIndex, boolean searchAllDates) {
        boolean shortEvents = true;

        // In category mode, the strings from getCalendarIds(categoryId) are used as date keys into
        // that category's buckets. Missing buckets are skipped, and an empty set returns true.
        Iterable<String> subset = searchAllDates ? eventIndex.getDates() : eventIndex.getCalendarIds(categoryId);
        Iterator<String> it = subset.iterator();
        while (it.hasNext()) {
            String date = it.next();
            DayEvents day = searchAllDates ? eventIndex.getBucket(date) : eventIndex.getCalendarBucket(categoryId, date);
            if (day != null) {
                // The first day over the limit ends the scan: 23 timed events gives false, while
                // exactly 22 still passes.
                if (CollectionUtils.sizeOf(day.getTimedEvents()) > 22) {
                    shortEvents = false;
                    break;
                }
            }
        }
        return shortEvents;
    }

}

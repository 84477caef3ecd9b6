/*
 * Drives the category events screen through its three action-bar tabs against served event XML and
 * checks what each tab shows. open() serves four events across two categories and two days, starts
 * the screen for category c1 on today, and waits for tabs; all three tests begin there, and the
 * month test registers its extra day-presence answer before calling it. content() looks up
 * whichever fragment fills the content frame, so each wait polls it until the expected fragment
 * type and its adapter appear.
 */
package com.melnofen.android.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import com.melnofen.android.events.activity.EventsEventActivity;
import com.melnofen.android.events.calendar.CategoryEventsFragment;
import com.melnofen.android.events.calendar.DayEventsFragment;
import com.melnofen.android.events.calendar.MonthEventsFragment;
import com.melnofen.android.events.model.EventItem;
import com.melnofen.android.events.navigation.EventListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventTabsTest extends EventsTestBase
{
    private EventsEventActivity open() throws Exception
    {
        // Four events: e1 and e2 today in c1 (e2 all-day), e3 tomorrow in c1, and e4 today in c2,
        // which every tab is expected to leave out.
        serve("events/events", event("e1", "Chemistry lecture", day(0) + " 10:00:00", day(0) + " 11:00:00", "false", "c1", "Lectures")
            + event("e2", "Opening day", day(0) + " 00:00:00", day(0) + " 23:59:00", "true", "c1", "Lectures")
            + event("e3", "Physics lecture", day(1) + " 09:00:00", day(1) + " 10:00:00", "false", "c1", "Lectures")
            + event("e4", "Soccer match", day(0) + " 15:00:00", day(0) + " 17:00:00", "false", "c2", "Sports"));
        // The extras name calendar Lectures and category c1, with display_all_events false and
        // today as the initial date, which is why the tests expect only c1's events.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventsEventActivity.class)
            .putExtra("calendar_name", "Lectures").putExtra("category_id", "c1").putExtra("category_name", "Lectures")
            .putExtra("color_code", 0).putExtra("display_all_events", false).putExtra("initial_date_string", day(0));
        EventsEventActivity activity = Robolectric.buildActivity(EventsEventActivity.class, intent).setup().get();
        // Returns only once tabs exist, so callers can count or select tabs straight away.
        idleUntil(() -> activity.getSupportActionBar().getTabCount() > 0);
        return activity;
    }

    private static Fragment content(EventsEventActivity a)
    {
        return a.getSupportFragmentManager().findFragmentById(ViewIdResources.content_fragment);
    }

    @Test
    public void listTabGroupsTheCategoryEventsByDay() throws Exception
    {
        EventsEventActivity activity = open();
        assertEquals(3, activity.getSupportActionBar().getTabCount());
        idleUntil(() -> content(activity) instanceof DayEventsFragment && ((DayEventsFragment) content(activity)).getListAdapter() != null);
        EventListAdapter adapter = (EventListAdapter) ((DayEventsFragment) content(activity)).getListAdapter();
        // two day headers; the all-day event first on its day; the other category's event left out
        assertEquals(5, adapter.getCount());
        // Today's header, Opening day and Chemistry lecture fill rows 0 to 2, then tomorrow's
        // header at 3 and Physics lecture at 4, giving the count of 5.
        assertEquals("Opening day", ((EventItem) adapter.getItem(1)).getTitle());
        assertEquals("Chemistry lecture", ((EventItem) adapter.getItem(2)).getTitle());
        assertEquals("Physics lecture", ((EventItem) adapter.getItem(4)).getTitle());
        // Looking up the section title of row 3 must map back to position 3, the header for
        // tomorrow.
        assertEquals(3, adapter.getSectionPosition(adapter.getSectionTitle(3)));

        // "load next day" adds the day after the range; "load previous day" finds nothing and says so
        serve("events/events/calendar=Lectures&end=" + day(3) + "&start=" + day(2),
            event("e5", "Concert", day(2) + " 19:00:00", day(2) + " 21:00:00", "false", "c1", "Lectures"));
        // An empty body for yesterday's range leaves the previous-day load nothing to add.
        serve("events/events/calendar=Lectures&end=" + day(0) + "&start=" + day(-1), "");
        org.robolectric.Shadows.shadowOf(activity).clickMenuItem(12);
        // Seven rows: the earlier five plus a header for day(2) and Concert, which puts Concert at
        // index 6.
        idleUntil(() -> ((DayEventsFragment) content(activity)).getListAdapter().getCount() == 7);
        adapter = (EventListAdapter) ((DayEventsFragment) content(activity)).getListAdapter();
        assertEquals("Concert", ((EventItem) adapter.getItem(6)).getTitle());
        // No dialog after the successful load, so the dialog checked below can only come from the
        // empty answer.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() == null);
        org.robolectric.Shadows.shadowOf(activity).clickMenuItem(11);
        idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // The empty load leaves the list at seven rows.
        assertEquals(7, ((DayEventsFragment) content(activity)).getListAdapter().getCount());
    }

    @Test
    public void dayTabPlacesTimedEventsOnTheGridAndListsAllDayOnes() throws Exception
    {
        EventsEventActivity activity = open();
        // Tab 1 holds the hourly grid plus a list of the day's all-day events.
        activity.getSupportActionBar().selectTab(activity.getSupportActionBar().getTabAt(1));
        // More than 25 children means at least one child beyond the hour lines is present.
        idleUntil(() -> content(activity) instanceof CategoryEventsFragment
            && ((ViewGroup) content(activity).getView().findViewById(ViewIdResources.events_layout)).getChildCount() > 25);
        ViewGroup grid = (ViewGroup) content(activity).getView().findViewById(ViewIdResources.events_layout);
        // 25 hour lines, then one group holding the category's only timed event of the day
        assertEquals(26, grid.getChildCount());
        android.widget.TextView timed = (android.widget.TextView) ((ViewGroup) grid.getChildAt(25)).getChildAt(0);
        assertEquals("Chemistry lecture", timed.getText().toString());
        // The event id is kept as a view tag under the event_id key.
        assertEquals("e1", timed.getTag(ViewIdResources.event_id));
        ListAdapter allDay = ((CategoryEventsFragment) content(activity)).getListView().getAdapter();
        assertEquals(1, allDay.getCount());
        assertEquals("Opening day", ((EventItem) allDay.getItem(0)).getTitle());
        // The progress bar is hidden once loading has finished.
        assertEquals(android.view.View.GONE, content(activity).getView().findViewById(ViewIdResources.progress_bar).getVisibility());
    }

    @Test
    public void monthTabMarksTheDaysWithEvents() throws Exception
    {
        java.util.Calendar today = java.util.Calendar.getInstance();
        // On the 1st, the c1 day moves to 2 so it does not fall on today's cell; otherwise it is
        // 1, and c2 gets the day after it.
        int marked = today.get(java.util.Calendar.DAY_OF_MONTH) == 1 ? 2 : 1;
        // the month goes out one-based
        serve("events/daypresence/calendar=Lectures&month=" + (today.get(java.util.Calendar.MONTH) + 1) + "&year=" + today.get(java.util.Calendar.YEAR), "<EVCategory><id>c1</id><days><day>" + marked + "</day></days></EVCategory>"
            + "<EVCategory><id>c2</id><days><day>" + (marked + 1) + "</day></days></EVCategory>");
        EventsEventActivity activity = open();
        activity.getSupportActionBar().selectTab(activity.getSupportActionBar().getTabAt(2));
        idleUntil(() -> content(activity) instanceof MonthEventsFragment && ((MonthEventsFragment) content(activity)).getListView().getAdapter() != null);
        MonthEventsFragment month = (MonthEventsFragment) content(activity);
        // the selected day (today) lists its events of the category, the all-day one first
        assertEquals(2, month.getListView().getAdapter().getCount());
        assertEquals("Opening day", ((EventItem) month.getListView().getAdapter().getItem(0)).getTitle());
        android.view.View grid = month.getView().findViewById(ViewIdResources.calendar_cell_grid);
        android.view.View markedCell = cellFor(grid, marked), other = cellFor(grid, marked + 1);
        android.content.Context c = activity;
        // Drawables are compared by constant state because each getDrawable call can return a new
        // instance for the same resource.
        assertEquals(c.getResources().getDrawable(DrawableResourceIds.day_default_events).getConstantState(), markedCell.getBackground().getConstantState());
        // Day marked+1 only has a c2 entry, so it keeps the plain background.
        assertEquals(c.getResources().getDrawable(DrawableResourceIds.day_default).getConstantState(), other.getBackground().getConstantState());
    }
}

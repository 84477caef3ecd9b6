/*
 * Checks the event search screen against a served search answer: forwarding a search from the
 * calendar list, the result list, the month tab's marking, and the tab set when one day holds many
 * timed events. search() starts the screen for calendar Academic with a query; the test that needs
 * a category builds its own intent. content() returns whatever fragment fills the content frame,
 * and each wait polls it until the expected fragment and its adapter show up.
 */
package com.melnofen.android.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.actionbarsherlock.app.ActionBar;
import com.melnofen.android.events.activity.EventsCalendarListActivity;
import com.melnofen.android.events.activity.EventsSearchActivity;
import com.melnofen.android.events.calendar.SearchEventsFragment;
import com.melnofen.android.events.calendar.SearchMonthEventsFragment;
import com.melnofen.android.events.model.EventItem;
import com.melnofen.android.events.navigation.EventListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends EventsTestBase
{
    private EventsSearchActivity search(String query)
    {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventsSearchActivity.class)
            .putExtra("query", query).putExtra("calendar_name", "Academic");
        EventsSearchActivity activity = Robolectric.buildActivity(EventsSearchActivity.class, intent).setup().get();
        return activity;
    }

    private static Fragment content(EventsSearchActivity a)
    {
        return a.getSupportFragmentManager().findFragmentById(ViewIdResources.content_fragment);
    }

    @Test
    public void searchFromTheCalendarListShowsTheMatchingEvents() throws Exception
    {
        serve("events/search", event("e1", "Chemistry lecture", day(0) + " 10:00:00", day(0) + " 11:00:00", "false", "c1", "Lectures")
            + event("e2", "Soccer match", day(0) + " 15:00:00", day(0) + " 17:00:00", "false", "c2", "Sports"));
        serve("events/calendars", "<EVCalendar><name>Academic</name></EVCalendar>");
        // An ACTION_SEARCH intent with the query under SearchManager.QUERY, as a system search
        // delivers it.
        Intent searchIntent = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "lecture");
        EventsCalendarListActivity list = Robolectric.buildActivity(EventsCalendarListActivity.class, searchIntent).setup().get();
        // Robolectric records the started activity without launching it, so the test checks that
        // intent and then starts the search screen itself.
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(EventsSearchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("lecture", started.getStringExtra("query"));

        EventsSearchActivity activity = search("lecture");
        idleUntil(() -> content(activity) instanceof SearchEventsFragment && ((SearchEventsFragment) content(activity)).getListAdapter() != null);
        assertEquals("Search: lecture", activity.getSupportActionBar().getTitle().toString());
        EventListAdapter adapter = (EventListAdapter) ((SearchEventsFragment) content(activity)).getListAdapter();
        // Two rows with Chemistry lecture at position 1, so Soccer match is not among them.
        assertEquals(2, adapter.getCount());
        assertEquals("Chemistry lecture", ((EventItem) adapter.getItem(1)).getTitle());
    }

    @Test
    public void theMonthTabMarksOnlyTheCategorysResultsOfTheShownYear() throws Exception
    {
        java.util.Calendar today = java.util.Calendar.getInstance();
        java.util.List<Integer> others = new java.util.ArrayList<>(java.util.Arrays.asList(1, 2, 3));
        // Removing by Integer value, not by index, takes today out of 1 to 3, so at least two
        // other days remain; if today is the 2nd, others is [1, 3].
        others.remove(Integer.valueOf(today.get(java.util.Calendar.DAY_OF_MONTH)));
        String month = new java.text.SimpleDateFormat("yyyy-MM-").format(today.getTime());
        String otherCategory = month + String.format("%02d", others.get(0));
        // substring(4) drops the four-digit year and keeps -MM-, so this is the same month a year
        // earlier, on others.get(1).
        String lastYear = (today.get(java.util.Calendar.YEAR) - 1) + month.substring(4) + String.format("%02d", others.get(1));
        serve("events/search", event("e1", "Chemistry lecture", day(0) + " 10:00:00", day(0) + " 11:00:00", "false", "c1", "Lectures")
            + event("e2", "Soccer match", otherCategory + " 15:00:00", otherCategory + " 17:00:00", "false", "c2", "Sports")
            + event("e3", "Old lecture", lastYear + " 10:00:00", lastYear + " 11:00:00", "false", "c1", "Lectures"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventsSearchActivity.class)
            .putExtra("query", "e").putExtra("calendar_name", "Academic").putExtra("category_id", "c1");
        EventsSearchActivity activity = Robolectric.buildActivity(EventsSearchActivity.class, intent).setup().get();
        // Waits for all three tabs before selecting index 2.
        idleUntil(() -> activity.getSupportActionBar().getTabCount() == 3);
        activity.getSupportActionBar().selectTab(activity.getSupportActionBar().getTabAt(2));
        idleUntil(() -> content(activity) instanceof SearchMonthEventsFragment && ((SearchMonthEventsFragment) content(activity)).getListView().getAdapter() != null);
        android.view.View grid = content(activity).getView().findViewById(ViewIdResources.calendar_cell_grid);
        // Today carries c1's e1, so its cell shows as selected with events; others.get(0) only has
        // a c2 event and others.get(1) only last year's e3, so both stay plain.
        assertEquals(DrawableResourceIds.today_selected_events, background(grid, today.get(java.util.Calendar.DAY_OF_MONTH)));
        assertEquals(DrawableResourceIds.day_default, background(grid, others.get(0)));
        assertEquals(DrawableResourceIds.day_default, background(grid, others.get(1)));
    }

    @Test
    public void aDayWithMoreThan22TimedEventsDropsTheDayTab() throws Exception
    {
        StringBuilder events = new StringBuilder();
        // 23 events, one over the 22 in the test name, all today from 08:00 to 09:00.
        for (int i = 0; i < 23; i++)
        {
            events.append(event("e" + i, "Talk " + i, day(0) + " 08:00:00", day(0) + " 09:00:00", "false", "c1", "Lectures"));
        }
        serve("events/search", events.toString());
        EventsSearchActivity activity = search("talk");
        idleUntil(() -> activity.getSupportActionBar().getTabCount() > 0);
        ActionBar bar = activity.getSupportActionBar();
        // Two tabs remain once the day tab is dropped, and index 1 is the month view.
        assertEquals(2, bar.getTabCount());
        bar.selectTab(bar.getTabAt(1));
        idleUntil(() -> content(activity) instanceof SearchMonthEventsFragment);
        assertTrue(content(activity) instanceof SearchMonthEventsFragment);
    }
}

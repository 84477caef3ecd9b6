/*
 * Walks the calendar browser from calendars to categories to sub-categories and finally to the
 * event screen. A served calendars body with two calendars, nested categories and an initial date
 * drives EventsCalendarListActivity. Each drill-down swaps the content fragment and its ListView,
 * so the test waits for a different ListView instance with an adapter before reading it. The leaf
 * tap ends with an EventsEventActivity intent whose extras carry the category and the initial
 * date.
 */
package com.melnofen.android.events;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.melnofen.android.events.activity.EventsCalendarListActivity;
import com.melnofen.android.events.activity.EventsEventActivity;
import com.melnofen.android.events.calendar.CalendarListFragment;
import com.melnofen.android.events.model.SelectableCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalendarListTest extends EventsTestBase
{
    /**
     * Looks the list up again on each call because every navigation step replaces the fragment in
     * the content container.
     */
    private static ListView list(EventsCalendarListActivity a)
    {
        return ((CalendarListFragment) a.getSupportFragmentManager().findFragmentById(ViewIdResources.content_fragment)).getListView();
    }

    @Test
    public void calendarsThenCategoriesOpenTheCategoryEvents() throws Exception
    {
        // Academic holds Lectures and Sports, and Sports nests Soccer; Arts has no categories. The
        // initialDate value later travels to the event screen.
        serve("events/calendars", "<initialDate>" + day(0) + "</initialDate>"
            + "<EVCalendar><name>Academic</name><EVCategory><id>c1</id><name>Lectures</name></EVCategory>"
            + "<EVCategory><id>c2</id><name>Sports</name><EVCategory><id>c3</id><name>Soccer</name></EVCategory></EVCategory></EVCalendar>"
            + "<EVCalendar><name>Arts</name></EVCalendar>");
        EventsCalendarListActivity activity = Robolectric.buildActivity(EventsCalendarListActivity.class).setup().get();
        idleUntil(() -> list(activity).getAdapter() != null);
        ListView calendars = list(activity);
        assertEquals(2, calendars.getAdapter().getCount());
        // Calendar rows keep the served order, so Arts is second.
        assertEquals("Arts", ((com.melnofen.android.core.cell.Cell) calendars.getAdapter().getItem(1)).getTitle());

        shadowOf(calendars).performItemClick(0);
        // The identity check rejects the old calendar list, which still has its adapter.
        idleUntil(() -> list(activity) != calendars && list(activity).getAdapter() != null);
        ListView categories = list(activity);
        // "All" first, then the calendar's top-level categories
        assertEquals(3, categories.getAdapter().getCount());
        // With "All" first, Lectures follows at 1 and Sports at 2, giving three rows.
        assertEquals("All", ((SelectableCalendar) categories.getAdapter().getItem(0)).getTitle());
        assertEquals("Sports", ((SelectableCalendar) categories.getAdapter().getItem(2)).getTitle());

        // a category with children opens its sub-categories, a leaf opens its events
        shadowOf(categories).performItemClick(2);
        idleUntil(() -> list(activity) != categories && list(activity).getAdapter() != null);
        ListView sub = list(activity);
        assertEquals("Soccer", ((SelectableCalendar) sub.getAdapter().getItem(0)).getTitle());
        // Soccer has no children, so the tap starts the event activity directly instead of another
        // list.
        shadowOf(sub).performItemClick(0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(EventsEventActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("c3", started.getStringExtra("category_id"));
        assertEquals("Soccer", started.getStringExtra("category_name"));
        // The date comes from the calendars response's initialDate, not from the tapped category.
        assertEquals(day(0), started.getStringExtra("initial_date_string"));
    }
}

/*
 * Base for the events tests: before each test it clears the static state the events code keeps
 * across screens, and it supplies builders for the event XML and date strings the tests serve,
 * plus lookups into the month grid.
 */
package com.melnofen.android.events;

import com.melnofen.android.ContentServerTestBase;
import com.melnofen.android.events.favorites.FavoritesStore;
import com.melnofen.android.events.navigation.EventDateUtil;
import com.melnofen.android.events.navigation.EventRequests;
import com.melnofen.calendar.parse.CalendarHandler;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.junit.Before;

/** The content-server stand-in on a data folder the test writes, and the events statics reset. */
public abstract class EventsTestBase extends ContentServerTestBase
{
    @Before
    public void resetEvents() throws Exception
    {
        // Static fields outlive a single test, so without this one test's date range, clock,
        // sorted items, category order and cached singletons would leak into the next.
        EventDateUtil.rangeStart = null;
        EventDateUtil.rangeEnd = null;
        EventDateUtil.setNow(null);
        EventRequests.sortedItems.clear();
        CalendarHandler.categoryOrder.clear();
        setStatic(FavoritesStore.class, "instance", null);
        setStatic(com.melnofen.android.events.calendar.MapEventsFragment.class, "cachedConfiguration", null);
    }

    /** An EVEvent element; start/end as "yyyy-MM-dd HH:mm:ss". */
    protected static String event(String id, String title, String start, String end, String allDay, String categoryId, String categoryName)
    {
        // Fields are joined into the XML verbatim, and the location is Hall plus the id, e.g. Hall
        // e1.
        return "<EVEvent><id>" + id + "</id><title>" + title + "</title><start_date>" + start + "</start_date><end_date>" + end
            + "</end_date><location_address>Hall " + id + "</location_address><allday>" + allDay + "</allday>"
            + "<EVCategory><id>" + categoryId + "</id><name>" + categoryName + "</name></EVCategory></EVEvent>";
    }

    /** The day that many days from today, as yyyy-MM-dd. */
    protected static String day(int offset)
    {
        // Uses the default time zone and lets Calendar roll over months and years, so day(-1) on
        // the first of a month gives the last day of the previous month.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** The month grid's cell for a day of the shown month. */
    protected static android.view.View cellFor(android.view.View grid, int dayOfMonth)
    {
        // Scans six week rows of seven cells; cells outside the shown month are skipped because
        // they can carry the same day number as a cell inside it.
        for (int w = 0; w < 6; w++)
        {
            android.view.ViewGroup row = (android.view.ViewGroup) ((android.view.ViewGroup) grid).getChildAt(w);
            for (int d = 0; d < 7; d++)
            {
                com.melnofen.android.events.view.CalendarCellView cell = (com.melnofen.android.events.view.CalendarCellView) row.getChildAt(d);
                if (cell.isWithinCurrentMonth() && cell.getText().toString().equals(Integer.toString(dayOfMonth)))
                {
                    return cell;
                }
            }
        }
        // null when no cell of the shown month has that number.
        return null;
    }

    /** The drawable behind that cell. */
    protected static int background(android.view.View grid, int dayOfMonth)
    {
        // getCreatedFromResId gives the resource id the drawable was loaded from, which the tests
        // compare with DrawableResourceIds constants.
        return org.robolectric.Shadows.shadowOf(cellFor(grid, dayOfMonth).getBackground()).getCreatedFromResId();
    }

    /** The events tests keep their longer wait. */
    protected static void idleUntil(BooleanSupplier condition)
    {
        // Passes a limit of 1000 to the base class overload.
        idleUntil(condition, 1000);
    }
}

/*
 * Checks event-model rules without opening screens. EventIndexBuilder parses a multi-event XML
 * response into per-day and per-category buckets. EventDateUtil and CalendarController grow the
 * loaded date range, and EventRequests.sortedItems records each requested span. FavoritesStore
 * keys entries by id and start and orders them. The range test works on static fields of
 * EventDateUtil and EventRequests, so each of its steps builds on the state the one before left
 * behind and they must run in the written order.
 */
package com.melnofen.android.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.android.core.activity_helpers.ListHeaderHelper;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.events.data.EventIndex;
import com.melnofen.android.events.data.EventIndexBuilder;
import com.melnofen.android.events.favorites.FavoritesStore;
import com.melnofen.android.events.model.EventItem;
import com.melnofen.android.events.model.SelectableCalendar;
import com.melnofen.android.events.navigation.CalendarController;
import com.melnofen.android.events.navigation.EventDateUtil;
import com.melnofen.android.events.navigation.EventRequests;
import com.melnofen.android.events.navigation.KeyValuePair;
import com.melnofen.calendar.parse.EventDetail;
import com.melnofen.response.model.LinkItem;
import com.melnofen.util.TimeZoneHolder;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventRulesTest extends EventsTestBase
{
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Formats a Calendar as yyyy-MM-dd so range ends can be compared with day() strings.
     */
    private static String ymd(Calendar c)
    {
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /**
     * The current moment moved by whole days; the time of day is kept.
     */
    private static Calendar at(int dayOffset)
    {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, dayOffset);
        return c;
    }

    private static String title(Object item)
    {
        return ((EventItem) item).getTitle();
    }

    @Test
    public void eventsAreBucketedByStartDayAndCategoryWithAllDayFirst()
    {
        // The builder takes a factory for each element type it parses, plus the app time zone used
        // to read the start and end strings.
        EventIndexBuilder builder = new EventIndexBuilder(context, EventItem.createFactory(context), SelectableCalendar.createFactory(),
            EventDetail.createFactory(), LinkItem.getFactory(), TimeZoneHolder.getTimeZone());
        // e2 is an all-day event in c2, and the replace appends a c1 category so it belongs to
        // both. e3 falls on the next day, giving two distinct start days.
        String xml = "<mobileresponse status=\"OK\">"
            + event("e1", "Lecture", day(0) + " 10:00:00", day(0) + " 11:00:00", "false", "c1", "Lectures")
            + event("e2", "Open day", day(0) + " 00:00:00", day(0) + " 23:00:00", "true", "c2", "Sports").replace("</EVEvent>",
                "<EVCategory><id>c1</id><name>Lectures</name></EVCategory></EVEvent>")
            + event("e3", "Seminar", day(1) + " 09:00:00", day(1) + " 10:00:00", "false", "c1", "Lectures")
            + "</mobileresponse>";
        // Parsing feeds each element to the builder, and getData then returns the built
        // EventIndex.
        DataCallUtil.parseXmlResponse(builder, new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        EventIndex index = (EventIndex) builder.getData();

        assertEquals(new HashSet<>(Arrays.asList(day(0), day(1))), index.getDates());
        // All-day and timed events are kept in separate lists within a day's bucket.
        assertEquals("Open day", title(index.getBucket(day(0)).getAllDayEvents().get(0)));
        assertEquals("Lecture", title(index.getBucket(day(0)).getTimedEvents().get(0)));
        // an event is filed under each of its categories
        assertEquals(2, index.getCalendarBucket("c1", day(0)).getEvents().size());
        assertEquals("Open day", title(index.getCalendarBucket("c2", day(0)).getEvents().get(0)));
        // A category with no events on a day has a null bucket, not an empty one.
        assertNull(index.getCalendarBucket("c2", day(1)));
        // getCalendarIds returns the days on which c1 has events: day 0 and day 1.
        assertEquals(new HashSet<>(Arrays.asList(day(0), day(1))), index.getCalendarIds("c1"));
        // the flat list is ordered by start
        assertEquals("Open day", title(index.getEvents().get(0)));
        assertEquals("Seminar", title(index.getEvents().get(2)));
    }

    @Test
    public void theLoadedRangeGrowsOneDayAtATimeAndToASelectedDate()
    {
        Calendar past = at(-5);
        // A start in the past is not honoured: the range begins today and ends two days later, and
        // a future start also yields today.
        EventDateUtil.initRange(past);
        assertEquals(day(0), ymd(EventDateUtil.rangeStart));
        assertEquals(day(2), ymd(EventDateUtil.rangeEnd));
        EventDateUtil.initRange(at(10));
        assertEquals(day(0), ymd(EventDateUtil.rangeStart));

        ListHeaderHelper helper = new ListHeaderHelper();
        // This step moves the start back one day, returns no header and records the span from day
        // -1 to day 0.
        assertNull(CalendarController.stepMonth(helper, context, "c1", 11));
        assertEquals(day(-1), ymd(EventDateUtil.rangeStart));
        assertTrue(EventRequests.sortedItems.contains(new KeyValuePair(day(-1), day(0))));
        // This step moves the end forward one day, from day 2 to day 3, records that span and
        // returns a non-empty header.
        String header = CalendarController.stepMonth(helper, context, "c1", 12);
        assertEquals(day(3), ymd(EventDateUtil.rangeEnd));
        assertTrue(EventRequests.sortedItems.contains(new KeyValuePair(day(2), day(3))));
        assertTrue(header.length() > 0);

        int tracked = EventRequests.sortedItems.size();
        // A date inside the loaded range returns -1 and adds no request.
        assertEquals(-1, CalendarController.selectDate(helper, context, at(1), "c1"));
        assertEquals(tracked, EventRequests.sortedItems.size());
        // Selecting day 6 beyond the end of day 3 extends the end to day 7, one past the chosen
        // day, and records the span from day 3 to day 7.
        assertEquals(1, CalendarController.selectDate(helper, context, at(6), "c1"));
        assertEquals(day(7), ymd(EventDateUtil.rangeEnd));
        assertTrue(EventRequests.sortedItems.contains(new KeyValuePair(day(3), day(7))));
        // Selecting day -4 before the start moves the start exactly to day -4 and records the span
        // up to the old start, day -1.
        assertEquals(1, CalendarController.selectDate(helper, context, at(-4), "c1"));
        assertEquals(day(-4), ymd(EventDateUtil.rangeStart));
        assertTrue(EventRequests.sortedItems.contains(new KeyValuePair(day(-4), day(-1))));

        // extendToDate on day 7, the current end, pushes the end to day 8; day 0 lies inside the
        // range, so it returns -1.
        assertEquals(1, CalendarController.extendToDate(helper, context, at(7), "c1"));
        assertEquals(day(8), ymd(EventDateUtil.rangeEnd));
        assertEquals(-1, CalendarController.extendToDate(helper, context, at(0), "c1"));
    }

    /**
     * Builds a favourite whose start and end are the same instant, with the given number stored as
     * its category order.
     */
    private EventItem favorite(String id, String start, int color)
    {
        EventItem item = new EventItem(context);
        item.setId(id);
        item.setTitle("Event " + id);
        item.setLocationAddress("Hall");
        item.setStartDate(new DateObject(start, TimeZoneHolder.getTimeZone()));
        item.setEndDate(new DateObject(start, TimeZoneHolder.getTimeZone()));
        item.setAllDay("false");
        item.setCategoryOrder(color);
        return item;
    }

    @Test
    public void favoritesAreKeyedByEventAndStartAndListedByColor()
    {
        FavoritesStore store = FavoritesStore.getInstance(context);
        store.addFavorite(favorite("a", day(0) + " 10:00:00", 5));
        store.addFavorite(favorite("b", day(0) + " 12:00:00", 1));
        // Same id as the first entry but a different start, so it is stored as a separate
        // favourite.
        store.addFavorite(favorite("a", day(7) + " 10:00:00", 3));
        assertTrue(store.isFavorite("a", day(0) + " 10:00:00"));
        assertFalse(store.isFavorite("a", day(1) + " 10:00:00"));
        assertFalse(store.isFavorite("c", day(0) + " 10:00:00"));

        // getAll orders by category order ascending: b with 1, then a on day 7 with 3, then a on
        // day 0 with 5.
        List all = store.getAll();
        assertEquals(3, all.size());
        assertEquals("b", ((EventItem) all.get(0)).getId());
        assertEquals(day(7) + " 10:00:00", ((EventItem) all.get(1)).getStartDate().date);
        assertEquals(5, ((EventItem) all.get(2)).getCategoryOrder());

        // removeFavorite returns the number removed; only the entry with the matching start goes,
        // and the day 7 copy stays.
        assertEquals(1, store.removeFavorite("a", day(0) + " 10:00:00"));
        assertFalse(store.isFavorite("a", day(0) + " 10:00:00"));
        assertTrue(store.isFavorite("a", day(7) + " 10:00:00"));
    }
}

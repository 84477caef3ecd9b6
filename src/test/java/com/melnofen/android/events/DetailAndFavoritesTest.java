/*
 * Tests the older event detail screen and the favourites screens. detail() serves a detail body,
 * builds EventsOldDetailActivity with the extras a list row would pass, and waits for its adapter.
 * Tests then find LinkItem rows by label, tap rows and menu items, and check the started intents.
 * Favourites go through the FavoritesStore singleton, keyed by event id and start string; the
 * favourites activity reads the same store, so an event added from the detail screen appears
 * there.
 */
package com.melnofen.android.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.melnofen.android.events.activity.EventsFavoritesActivity;
import com.melnofen.android.events.activity.EventsOldDetailActivity;
import com.melnofen.android.events.calendar.FavoriteEventsFragment;
import com.melnofen.android.events.calendar.MonthSortedEventsFragment;
import com.melnofen.android.events.favorites.FavoritesStore;
import com.melnofen.android.events.model.EventItem;
import com.melnofen.response.model.LinkItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailAndFavoritesTest extends EventsTestBase
{
    private ActivityController<EventsOldDetailActivity> detail() throws Exception
    {
        // The body carries cost, contact, phone, email, an escaped-HTML description, a URL and a
        // location id, plus the linkLocation and linkDirectory flags that make the location and
        // contact rows open other screens.
        serve("events/detail", "<EVEvent><id>e1</id><title>Chemistry lecture</title><start_date>" + day(0) + " 10:00:00</start_date>"
            + "<end_date>" + day(0) + " 11:00:00</end_date><location_address>Science Hall</location_address><allday>false</allday>"
            + "<EVEventDetail><cost>Free</cost><contact_name>Ada Byron</contact_name><contact_phone>5551234567</contact_phone>"
            + "<contact_email>mailto:ada@example.edu</contact_email><description>&lt;b&gt;Bring&lt;/b&gt; notes</description>"
            + "<url>http://127.0.0.1/e1</url><location_id>42</location_id></EVEventDetail>"
            + "<linkLocation>true</linkLocation><linkDirectory>true</linkDirectory>"
            + "<EVCategory><id>c1</id><name>Lectures</name></EVCategory></EVEvent>");
        // no PARENT_EXTRAS, as the maps module opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventsOldDetailActivity.class)
            .putExtra("event_id", "e1").putExtra("event_title", "Chemistry lecture").putExtra("event_location", "Science Hall")
            .putExtra("event_start_date", day(0) + " 10:00:00").putExtra("event_end_date", day(0) + " 11:00:00")
            .putExtra("event_is_all_day_string", "false").putExtra("event_date_for_display", "Today 10:00")
            .putExtra("event_color_code", Integer.valueOf(3));
        // setup runs create, start and resume, so the activity is resumed before the detail
        // request completes.
        ActivityController<EventsOldDetailActivity> detail = Robolectric.buildActivity(EventsOldDetailActivity.class, intent).setup();
        // The list adapter is set only once the detail response has been parsed.
        idleUntil(() -> detail.get().getListAdapter() != null);
        return detail;
    }

    /**
     * Linear search by label that returns the first match or null; callers dereference the result
     * directly.
     */
    private static LinkItem row(ListAdapter rows, String label)
    {
        for (int i = 0; i < rows.getCount(); i++)
        {
            LinkItem item = (LinkItem) rows.getItem(i);
            if (label.equals(item.getLabel()))
            {
                return item;
            }
        }
        return null;
    }

    /**
     * Clicks every row with the given label and returns the next started activity, or null when no
     * row matched.
     */
    private static Intent click(EventsOldDetailActivity activity, String label)
    {
        ListView list = activity.getListView();
        ListAdapter rows = activity.getListAdapter();
        for (int i = 0; i < rows.getCount(); i++)
        {
            if (label.equals(((LinkItem) rows.getItem(i)).getLabel()))
            {
                // the header view comes first
                list.performItemClick(null, i + list.getHeaderViewsCount(), i);
            }
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void detailShowsTheRowsAndOpensEachLink() throws Exception
    {
        EventsOldDetailActivity activity = detail().get();
        // Opening the screen raises no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        ListAdapter rows = activity.getListAdapter();
        // The first row's value is the display string passed in the intent extras, not a date
        // formatted from the served times.
        assertEquals("Today 10:00", ((LinkItem) rows.getItem(0)).getValue());
        assertEquals(8, rows.getCount());
        // The escaped bold tags in the description render away, leaving "Bring notes".
        assertEquals("Bring notes", row(rows, "description").getValue());
        assertEquals("Free", row(rows, "cost").getValue());

        Intent map = click(activity, "location");
        assertEquals("com.melnofen.android.maps.activity.MapsMapSelectorActivity", map.getComponent().getClassName());
        // The map query is the served location_id, not the address text.
        assertEquals("42", map.getStringExtra("query"));
        assertEquals("com.melnofen.android.directory.activity.DirectoryMainActivity", click(activity, "contact").getComponent().getClassName());
        assertEquals(Intent.ACTION_DIAL, click(activity, "phone").getAction());
        assertEquals("mailto:ada@example.edu", click(activity, "email").getData().toString());
        assertEquals("http://127.0.0.1/e1", click(activity, "url").getData().toString());

        shadowOf(activity).clickMenuItem(ViewIdResources.menu_view_in_browser);
        assertEquals("http://127.0.0.1/e1", shadowOf(activity).getNextStartedActivity().getData().toString());
        // This menu item starts an ACTION_EDIT intent whose title and eventLocation extras come
        // from the event.
        shadowOf(activity).clickMenuItem(12);
        Intent calendar = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, calendar.getAction());
        assertEquals("Chemistry lecture", calendar.getStringExtra("title"));
        assertEquals("Science Hall", calendar.getStringExtra("eventLocation"));
    }

    @Test
    public void favoriteFromTheDetailIsListedInFavoritesAndRemoved() throws Exception
    {
        ActivityController<EventsOldDetailActivity> detail = detail();
        EventsOldDetailActivity activity = detail.get();
        // The same menu item toggles the favourite: the first click adds it and shows the added
        // toast.
        shadowOf(activity).clickMenuItem(11);
        assertEquals(activity.getString(StringIds.favorite_added), ShadowToast.getTextOfLatestToast());
        assertTrue(FavoritesStore.getInstance(activity).isFavorite("e1", day(0) + " 10:00:00"));

        // the detail stops under the favourites screen, as on a phone, and comes back after it
        detail.pause().stop();
        // The favourites screen is built while the detail activity is stopped, and it reads the
        // shared store.
        EventsFavoritesActivity favorites = Robolectric.buildActivity(EventsFavoritesActivity.class).setup().get();
        // The fragment may be swapped in after setup, so the wait checks both its type and its
        // adapter.
        idleUntil(() -> favorites.getSupportFragmentManager().findFragmentById(ViewIdResources.content_fragment) instanceof FavoriteEventsFragment
            && ((FavoriteEventsFragment) favorites.getSupportFragmentManager().findFragmentById(ViewIdResources.content_fragment)).getListAdapter() != null);
        ListAdapter list = ((FavoriteEventsFragment) favorites.getSupportFragmentManager().findFragmentById(ViewIdResources.content_fragment)).getListAdapter();
        // The list has two entries, with the stored event at position 1.
        assertEquals(2, list.getCount());
        EventItem stored = (EventItem) list.getItem(1);
        assertEquals("Chemistry lecture", stored.getTitle());
        assertEquals("e1", stored.getId());
        assertEquals("Science Hall", stored.getLocationAddress());
        // The color code extra, Integer 3 in detail(), is stored as the category order.
        assertEquals(3, stored.getCategoryOrder());

        // Resuming the detail activity makes its menu usable again; the second click on the same
        // item removes the favourite.
        detail.restart().start().resume();
        shadowOf(activity).clickMenuItem(11);
        assertEquals(activity.getString(StringIds.favorite_removed), ShadowToast.getTextOfLatestToast());
        assertFalse(FavoritesStore.getInstance(activity).isFavorite("e1", day(0) + " 10:00:00"));
    }

    @Test
    public void theMonthTabMarksOnlyTheFavoritesOfTheShownMonthAndYear() throws Exception
    {
        java.util.Calendar today = java.util.Calendar.getInstance();
        // The other day is 1, or 2 when today is the 1st, so the two favourites never share a day
        // of the month.
        int other = today.get(java.util.Calendar.DAY_OF_MONTH) == 1 ? 2 : 1;
        // Formats "yyyy-MM-" for today, swaps the year for the previous one and appends the
        // two-digit day, so year Y, month M gives (Y-1)-M-01 or (Y-1)-M-02.
        String lastYear = new java.text.SimpleDateFormat("yyyy-MM-").format(today.getTime()).replaceFirst("^\\d{4}", String.valueOf(today.get(java.util.Calendar.YEAR) - 1))
            + String.format("%02d", other);
        FavoritesStore store = FavoritesStore.getInstance(RuntimeEnvironment.getApplication());
        for (String start : new String[]{day(0), lastYear})
        {
            // Each favourite is built with an id made from its start string, so the two entries
            // stay distinct.
            EventItem item = new EventItem(RuntimeEnvironment.getApplication());
            item.setId("e" + start);
            item.setTitle("Lecture");
            item.setStartDate(new com.melnofen.a.d.a.plist.DateObject(start + " 10:00:00", com.melnofen.util.TimeZoneHolder.getTimeZone()));
            item.setEndDate(new com.melnofen.a.d.a.plist.DateObject(start + " 11:00:00", com.melnofen.util.TimeZoneHolder.getTimeZone()));
            item.setAllDay("false");
            store.addFavorite(item);
        }
        EventsFavoritesActivity favorites = Robolectric.buildActivity(EventsFavoritesActivity.class).setup().get();
        // Selects the third tab, which puts in the MonthSortedEventsFragment that the wait below
        // looks for.
        favorites.getSupportActionBar().selectTab(favorites.getSupportActionBar().getTabAt(2));
        idleUntil(() -> favorites.getSupportFragmentManager().findFragmentById(ViewIdResources.content_fragment) instanceof MonthSortedEventsFragment
            && ((MonthSortedEventsFragment) favorites.getSupportFragmentManager().findFragmentById(ViewIdResources.content_fragment)).getListView().getAdapter() != null);
        android.view.View grid = favorites.getSupportFragmentManager().findFragmentById(ViewIdResources.content_fragment).getView().findViewById(ViewIdResources.calendar_cell_grid);
        // the list left last year's section on top, so the month opens on it: only its own day is marked
        assertEquals(DrawableResourceIds.day_selected_events, background(grid, other));
        // Today's day number in that shown month has no favourite, since today's favourite belongs
        // to the current year.
        assertEquals(DrawableResourceIds.day_default, background(grid, today.get(java.util.Calendar.DAY_OF_MONTH)));
    }
}

/*
 * Exercises the Around Me events screen. openAt serves an empty body for the zero-coordinate query
 * the screen makes before any position is known, and an event body for the given coordinates. It
 * grants location permissions, waits for the first load, then pushes a GPS reading through the
 * shadow LocationManager. The tests check the nearby list and the map handoff, the off-campus
 * toast with its empty list, the back-stack count after a recreate, and the calendar-list menu
 * entry that opens the screen.
 */
package com.melnofen.android.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.melnofen.android.central.descriptor.AppDescriptorLoader;
import com.melnofen.android.events.activity.EventsAroundMeActivity;
import com.melnofen.android.events.activity.EventsCalendarListActivity;
import com.melnofen.android.events.calendar.MapEventsFragment;
import com.melnofen.android.events.model.EventItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AroundMeTest extends EventsTestBase
{
    /** Opens the screen, lets the first (fix-less) load finish, then reports a fix. */
    private EventsAroundMeActivity openAt(double lat, double lng) throws Exception
    {
        // The first load runs with lat and long at 0.0; an empty body lets it finish so
        // hasBeenPopulated turns true.
        serve("events/nearme/calendar=c1&lat=0.0&long=0.0", "");
        // The path is built from the double values, so 26.3055 becomes "lat=26.3055"; it must
        // match the screen's request text exactly or nothing is served.
        serve("events/nearme/calendar=c1&lat=" + lat + "&long=" + lng,
            event("e1", "Chemistry lecture", day(0) + " 10:00:00", day(0) + " 11:00:00", "false", "c1", "Lectures"));
        // Both location permissions are granted before the activity is built, so they are in place
        // when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventsAroundMeActivity.class).putExtra("calendar_name", "c1");
        EventsAroundMeActivity activity = Robolectric.buildActivity(EventsAroundMeActivity.class, intent).setup().get();
        idleUntil(() -> fragment(activity).hasBeenPopulated());
        // Builds a GPS location carrying the requested coordinates and the current time.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        // simulateLocation delivers the reading to the activity's registered listeners, which
        // starts the second, coordinate-specific load.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        return activity;
    }

    @Test
    public void theCalendarListsMenuOpensIt() throws Exception
    {
        // the shipped school descriptor, as the springboard reads it, enables Around Me
        AppDescriptorLoader.parseDescriptor(RuntimeEnvironment.getApplication());
        serve("events/calendars", "<EVCalendar><name>Academic</name></EVCalendar>");
        EventsCalendarListActivity list = Robolectric.buildActivity(EventsCalendarListActivity.class).setup().get();
        MenuBuilder menu = new MenuBuilder(list);
        // Calls create and then prepare, the order the framework uses, so the item exists before
        // its visibility is read.
        list.onCreateOptionsMenu(menu);
        list.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(9951609).isVisible());
        list.onOptionsItemSelected(menu.findItem(9951609));
        assertEquals(EventsAroundMeActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    private static MapEventsFragment fragment(EventsAroundMeActivity a)
    {
        // The map fragment is found by its class-name tag, not by a container id.
        return (MapEventsFragment) a.getSupportFragmentManager().findFragmentByTag(MapEventsFragment.class.getName());
    }

    @Test
    public void onCampusListsTheNearbyEventsAndHandsThemToTheMap() throws Exception
    {
        EventsAroundMeActivity activity = openAt(26.3055, -98.173);
        // The adapter is set only after the second load, so the wait is separate from openAt's.
        idleUntil(() -> fragment(activity).getListAdapter() != null);
        // The lecture is read at adapter position 1.
        assertEquals("Chemistry lecture", ((EventItem) fragment(activity).getListAdapter().getItem(1)).getTitle());
        // the first, fix-less load found nothing: its "No results" is gone
        assertEquals(android.view.View.GONE, fragment(activity).getView().findViewById(ViewIdResources.results_text).getVisibility());

        // The menu click opens the maps selector with a bundle holding parallel lists of event ids
        // and locations, the first being e1 with the location the shared event() helper gives it.
        shadowOf(activity).clickMenuItem(15);
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.melnofen.android.maps.activity.MapsMapSelectorActivity", map.getComponent().getClassName());
        Bundle events = map.getBundleExtra("event_locations_info");
        assertEquals("e1", events.getStringArrayList("event_ids").get(0));
        assertEquals("Hall e1", events.getStringArrayList("event_locations").get(0));
    }

    @Test
    public void aRecreatedScreenKeepsItsOneBackStackEntry() throws Exception
    {
        // Only the query without a position is served; no reading is pushed in this test.
        serve("events/nearme/calendar=c1&lat=0.0&long=0.0", "");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventsAroundMeActivity.class).putExtra("calendar_name", "c1");
        org.robolectric.android.controller.ActivityController<EventsAroundMeActivity> controller = Robolectric.buildActivity(EventsAroundMeActivity.class, intent).setup();
        // recreate tears down and rebuilds the activity from saved state; the count stays at one
        // rather than gaining a second entry.
        controller.recreate();
        assertEquals(1, controller.get().getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void offCampusSaysSoAndLoadsNothing() throws Exception
    {
        // A point well off campus, so the coordinate query is never answered.
        EventsAroundMeActivity activity = openAt(40.0, -75.0);
        // The toast is posted asynchronously, so the test waits for it to appear.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(StringIds.you_are_not_on_campus), ShadowToast.getTextOfLatestToast());
        idleUntil(() -> fragment(activity).getView().findViewById(ViewIdResources.results_text).getVisibility() == android.view.View.VISIBLE);
        // No adapter is ever set because nothing loads, and the no-results text is made visible
        // instead.
        assertNull(fragment(activity).getListAdapter());
        assertEquals(activity.getString(StringIds.no_results),
            ((TextView) fragment(activity).getView().findViewById(ViewIdResources.results_text)).getText().toString());
    }
}

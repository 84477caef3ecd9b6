/*
 * Lists events near the device, but only when its position lies inside a campus area. GPS and
 * network fixes go to LocationChangeListener, which stores latitude and longitude here, stops
 * updates and calls loadCampusMap. That method either starts an AppXmlParseTask on a raw resource
 * or passes the static cache straight to onResult. onResult tests the position against the
 * configuration's zoom-level cells and then requests nearby events or shows a not-on-campus toast.
 * The View Map item packs the listed events into parallel lists for the map selector.
 */
package com.melnofen.android.events.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.melnofen.android.core.response.MapResponse;
import com.melnofen.android.core.cell.EmptyCell;
import com.melnofen.android.core.request.AppXmlParseTask;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.ActivityLauncher;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.GeoUtil;
import com.melnofen.android.core.util.ResultCallback;
import com.melnofen.android.events.ColorIds;
import com.melnofen.android.events.DrawableResourceIds;
import com.melnofen.android.events.ColorIds2;
import com.melnofen.android.events.StringIds;
import com.melnofen.android.events.ViewIdResources;
import com.melnofen.android.events.data.EventIndex;
import com.melnofen.android.events.model.EventItem;
import com.melnofen.android.events.navigation.EventColors;
import com.melnofen.android.events.navigation.EventDateUtil;
import com.melnofen.android.events.navigation.EventListAdapters;
import com.melnofen.android.events.navigation.EventRequests;
import com.melnofen.map.config.ConfigurationSet;
import com.melnofen.map.config.MapConfigurationReader;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MapEventsFragment extends BaseEventListFragment implements ResultCallback {

    private String calendarName;
    double latitude;
    double longitude;

    private LocationManager locationManager = null;
    /**
     * Created with this fragment so that each accepted fix writes back into latitude and
     * longitude.
     */
    private final LocationListener locationListener = new LocationChangeListener(this);

    /**
     * Static, so it is shared by every instance; once set, loadCampusMap skips parsing and reuses
     * it.
     */
    private static ConfigurationSet cachedConfiguration = null;

    private List<EventItem> events;

    @Override
    public void onFragmentCreate(Bundle savedInstanceState) {
        super.onFragmentCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Registers for EventIndex and MapResponse results.
        helper.setListenerClasses(EventIndex.class, MapResponse.class);
        helper.registerListener(this);
    }

    @Override
    public void onArgumentsSet(Bundle arguments) {
        calendarName = arguments.getString("calendar_name");
    }

    /* Start listening for the current location */
    @Override
    public void onFragmentActivityCreated(Bundle savedInstanceState) {
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // Both providers feed the same listener at most every 2000 ms and 3 m, so the better fix
        // from either one wins.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000L, 3.0f,
                locationListener);
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000L, 3.0f,
                locationListener);
    }

    final void loadCampusMap(){
        // If we already have it, send it to onResult.
        if (cachedConfiguration == null){
            final Resources resources = getResources();
            final InputStream xmlStream = resources.openRawResource(ColorIds2.mmaps);
            final MapConfigurationReader configurationReader = new MapConfigurationReader(EmptyCell.createFactory());
            new AppXmlParseTask(getActivity(), xmlStream, configurationReader).execute();
        } else {
            onResult(cachedConfiguration);
        }
    }

    @Override
    public void onFragmentStart() {
        if (locationListener != null && locationManager != null) {
            // Re-registers after onFragmentStop removed updates, with zero interval and distance
            // so a fix arrives as soon as the providers allow.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0.0f,
                    locationListener);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0.0f,
                    locationListener);
        }
    }

    @Override
    public void onFragmentStop() {
        stopLocationUpdates();
    }

    /* Stop location updates */
    final void stopLocationUpdates() {
        if (locationManager != null && locationListener != null) {
            // One removeUpdates call detaches the listener from both providers.
            locationManager.removeUpdates(locationListener);
        }
    }

    /* Loads the events near the current location. */
    @Override
    public void loadEvents() {
        // The resume-time load already populated the list, so the result for this fix is taken
        // only when the flag is cleared.
        populated = false;
        // Uses the coordinates stored by LocationChangeListener.
        RequestSpec spec = EventRequests.getNearbyEvents(getActivity(), calendarName, latitude, longitude);
        helper.listeners.requestData(spec);
    }

    @Override
    public void onResult(Object results) {
        // Cached before the check, so later loadCampusMap calls reuse this configuration. A result
        // that is not a ConfigurationSet throws ClassCastException.
        cachedConfiguration = (ConfigurationSet) results;
        List<EmptyCell> cellsLevel1 = (List<EmptyCell>) cachedConfiguration.getZoomLevels();
        boolean isOnCampus = false;
        // Any cell containing the point marks the device as on campus; an empty cell list means
        // off campus.
        for (EmptyCell cell : cellsLevel1){
            if (GeoUtil.isPointInBounds(cell, latitude, longitude)){
                isOnCampus = isOnCampus | true;
            }
        }

        if (isOnCampus) {
            loadEvents();
        } else {
            Toast.makeText(getActivity(), getString(StringIds.you_are_not_on_campus), Toast.LENGTH_LONG).show();
            showResultsResId(StringIds.no_results, ColorIds.black);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.add(Menu.NONE, 15, Menu.NONE, StringIds.view_map).setIcon(DrawableResourceIds.menu_view_map);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hide map button if there are no results
        boolean visible = ((events != null) && CollectionUtils.isNotEmpty(events));
        // The id 15 must match the case in onOptionsItemSelected.
        menu.findItem(15).setVisible(visible);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base handler always runs first and its return value is ignored; only id 15 counts as
        // consumed here.
        super.onOptionsItemSelected(item);
        boolean consumed = true;
        switch (item.getItemId()) {
            case 15:
                showMapView();
                break;
            default:
                consumed = false;
        }
        return consumed;
    }

    /* Show the events on the map view */
    private void showMapView() {
        Bundle eventsBundle = new Bundle();
        List<String> ids = CollectionUtils.newArrayList();
        List<String> names = CollectionUtils.newArrayList();
        List<Integer> colorCodes = CollectionUtils.newArrayList();
        List<String> startDates = CollectionUtils.newArrayList();
        List<String> endDates = CollectionUtils.newArrayList();
        List<String> isAllDayStrings = CollectionUtils.newArrayList();
        List<String> datesForDisplay = CollectionUtils.newArrayList();
        List<String> locations = CollectionUtils.newArrayList();
        List<String> latitudes = CollectionUtils.newArrayList();
        List<String> longitudes = CollectionUtils.newArrayList();

        // The lists are parallel, so the same index in each describes one event. This relies on
        // events being non-null, which holds whenever the menu item is visible.
        for (EventItem e : events) {
            ids.add(e.getId());
            names.add(e.getTitle());
            colorCodes.add(EventColors.resolveIndex(colorCode, e.getCategoryOrder()));
            startDates.add(e.getStartDate().date);
            endDates.add(e.getEndDate().date);
            isAllDayStrings.add(e.getAllDay());
            datesForDisplay.add(EventDateUtil.formatEventDateTime(getActivity(), e));
            locations.add(e.getLocationAddress());
            latitudes.add(e.getLatitude());
            longitudes.add(e.getLongitude());
        }

        // These keys are the names under which the event data travels in the bundle to the map
        // selector.
        eventsBundle.putStringArrayList("event_ids", (ArrayList<String>) ids);
        eventsBundle.putStringArrayList("event_titles", (ArrayList<String>) names);
        eventsBundle.putIntegerArrayList("event_color_codes", (ArrayList<Integer>) colorCodes);
        eventsBundle.putStringArrayList("event_start_dates", (ArrayList<String>) startDates);
        eventsBundle.putStringArrayList("event_end_dates", (ArrayList<String>) endDates);
        eventsBundle.putStringArrayList("event_is_all_day_strings", (ArrayList<String>) isAllDayStrings);
        eventsBundle.putStringArrayList("event_dates_for_display", (ArrayList<String>) datesForDisplay);
        eventsBundle.putStringArrayList("event_locations", (ArrayList<String>) locations);
        eventsBundle.putStringArrayList("event_latitudes", (ArrayList<String>) latitudes);
        eventsBundle.putStringArrayList("event_longitudes", (ArrayList<String>) longitudes);

        ActivityLauncher.startMapsSelectorWithLocations(getActivity(), eventsBundle);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void populateView(Object data) {
        getListView().setDivider(null);
        EventIndex index = (EventIndex) data;
        // Null data throws NullPointerException here; an empty or null event list shows the
        // no-results text instead of the list.
        events = index.getEvents();

        if (CollectionUtils.isNullOrEmpty(events)) {
            showResultsResId(StringIds.no_results, ColorIds.black);
        } else {
            getView().findViewById(ViewIdResources.results_text).setVisibility(View.GONE);
            // The adapter is replaced before the base populateView runs.
            adapter = EventListAdapters.createSortedAdapter(this, events, -1);
            super.populateView(data);
        }
    }

}

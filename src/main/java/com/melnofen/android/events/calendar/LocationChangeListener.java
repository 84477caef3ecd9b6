/*
 * Location callback for MapEventsFragment. It accepts a fix only when LocationComparator rates it
 * better than the last accepted one, copies the coordinates into the fragment, stops further
 * updates and starts the campus check. The provider and status callbacks do nothing.
 */
package com.melnofen.android.events.calendar;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.melnofen.android.core.location.LocationComparator;

class LocationChangeListener implements LocationListener {

    final MapEventsFragment fragment;

    private Location lastLocation;

    LocationChangeListener(MapEventsFragment theFragment){
        fragment = theFragment;
        lastLocation = null;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (LocationComparator.isBetterLocation(location, lastLocation)) {
            lastLocation = location;

            fragment.latitude = location.getLatitude();
            fragment.longitude = location.getLongitude();

            // Stop listening once a better location has been found, then load the campus map.
            fragment.stopLocationUpdates();
            // Called only after latitude and longitude are set, because the campus check and the
            // nearby request read them.
            fragment.loadCampusMap();
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}

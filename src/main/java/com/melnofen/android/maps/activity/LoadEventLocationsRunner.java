/*
 * Wraps the custom map activity's loadEventLocations call in a Runnable so it can be queued and
 * run later.
 */
package com.melnofen.android.maps.activity;

class LoadEventLocationsRunner implements Runnable {
    final MapsCustomMapActivity activity;

    LoadEventLocationsRunner(MapsCustomMapActivity mapsCustomMapActivity) {
        activity = mapsCustomMapActivity;
    }

    @Override
    public void run() {
          activity.loadEventLocations();
    }
}

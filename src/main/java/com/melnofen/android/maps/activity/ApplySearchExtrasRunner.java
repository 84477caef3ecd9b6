/*
 * Wraps the custom map activity's applySearchExtras call in a Runnable, so it can be handed to
 * whatever runs tasks later.
 */
package com.melnofen.android.maps.activity;

class ApplySearchExtrasRunner implements Runnable {
    final MapsCustomMapActivity activity;

    ApplySearchExtrasRunner(MapsCustomMapActivity mapsCustomMapActivity) {
        activity = mapsCustomMapActivity;
    }

    @Override
    public void run() {
    	  activity.applySearchExtras();
    }
}

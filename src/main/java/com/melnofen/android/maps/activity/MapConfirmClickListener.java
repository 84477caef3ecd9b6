package com.melnofen.android.maps.activity;

import android.view.View;

public class MapConfirmClickListener implements View.OnClickListener {
    final MapsCustomMapActivity activity;

    public MapConfirmClickListener(MapsCustomMapActivity mapsCustomMapActivity) {
        activity = mapsCustomMapActivity;
    }

    /*
     * This is the OK button for the popup for our Map selection dialog. It switches
     * the map to the selected campus.
     */
    @Override
    public void onClick(View v) {
          activity.dismissDialog(3094);
          // we're still waiting on the OpenGL surface to be created
          activity.awaitingSurface = true;
          // pause the surface before switching the campus
          MapsCustomMapActivity.campusMapOverlay.getSurfaceView().onPause();

          // campus must take resultCampus before the removal below, so the new campus is the one
          // excluded from the next candidate list.
          activity.campus = activity.resultCampus;

          MapsMapSelectorActivity.removeMapConfig(activity.campus);
          activity.resultCampus = MapsMapSelectorActivity.findActiveMapConfig();

          activity.showCampus(activity.campus);
          // Unlike dismissDialog, removeDialog discards the dialog, so it is rebuilt with the new
          // resultCampus next time.
          activity.removeDialog(3094);
    }
}

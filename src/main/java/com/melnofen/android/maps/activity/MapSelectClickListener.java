package com.melnofen.android.maps.activity;

import android.view.View;

/**
* Lets the user pick another campus map from the available map configs.
*/
public class MapSelectClickListener implements View.OnClickListener {
    final MapsCustomMapActivity activity;

    public MapSelectClickListener(MapsCustomMapActivity mapsCustomMapActivity) {
        activity = mapsCustomMapActivity;
    }

    /**
     * Prepares resultCampus as the default choice among the configs other than the current campus.
     * The actual switch happens in MapConfirmClickListener, which sets awaitingSurface back to
     * true.
     */
    @Override
    public void onClick(View v) {
          /* SelectMap Button Click Listener */
          activity.dismissDialog(3094);
          // get rid of leftover search queries
          activity.getIntent().putExtra("query", (String) null);
          // re-pull our config files
          MapsMapSelectorActivity.refreshMapConfigs();
          // make sure that our current campus is not in our results list
          MapsMapSelectorActivity.removeMapConfig(activity.campus);
          // get a "base case" campus from the list
          activity.resultCampus = MapsMapSelectorActivity.findActiveMapConfig();
          // gotta set to false
          activity.awaitingSurface = false;
    }
}

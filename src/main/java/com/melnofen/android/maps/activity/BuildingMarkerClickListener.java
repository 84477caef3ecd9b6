/*
 * When a(marker) is invoked, finds the first search result that the activity matches to that
 * marker. It hands that feature to the building detail screen through a static setter and then
 * opens that screen.
 */
package com.melnofen.android.maps.activity;

import android.content.Intent;

import com.melnofen.map.config.MapFeature;
import com.google.android.gms.maps.f;
import com.google.android.gms.maps.model.h;

import java.util.Iterator;
import java.util.Vector;

class BuildingMarkerClickListener implements f {
    final MapsGoogleMapActivity activity;

    BuildingMarkerClickListener(MapsGoogleMapActivity mapsGoogleMapActivity) {
        activity = mapsGoogleMapActivity;
    }

    @Override
    public void a(h marker) {
          // The break opens only the first match; with no match or an empty list, the tap does
          // nothing.
          Iterator<MapFeature> iter = ((Vector<MapFeature>) MapsGoogleMapActivity.searchResults).iterator();
          while (iter.hasNext()) {
                MapFeature nextFeature = iter.next();
                if (activity.markerMatchesBuilding(marker, nextFeature)) {
                      MapsBuildingDetailActivity.setBuilding(nextFeature);
                      Intent intent = new Intent(activity, MapsBuildingDetailActivity.class);
                      activity.startActivity(intent);
                      break;
                }
          }
    }
}

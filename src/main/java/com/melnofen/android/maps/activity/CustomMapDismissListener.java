/*
 * Hides the custom map activity's search overlay when the search dialog is dismissed; GONE also
 * frees the space the overlay took in the layout.
 */
package com.melnofen.android.maps.activity;

import android.app.SearchManager;
import android.view.View;

class CustomMapDismissListener implements SearchManager.OnDismissListener {
    final MapsCustomMapActivity activity;

    CustomMapDismissListener(MapsCustomMapActivity mapsCustomMapActivity) {
        activity = mapsCustomMapActivity;
    }

    @Override
    public void onDismiss() {
        activity.searchOverlay.setVisibility(View.GONE);
    }
}

/*
 * Finishes the Google map activity whenever the dialog this listener is attached to is cancelled,
 * such as by the back key.
 */
package com.melnofen.android.maps.activity;

import android.content.DialogInterface;

class GoogleMapCancelListener implements DialogInterface.OnCancelListener {
    final MapsGoogleMapActivity activity;

    GoogleMapCancelListener(MapsGoogleMapActivity mapsGoogleMapActivity) {
        activity = mapsGoogleMapActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}

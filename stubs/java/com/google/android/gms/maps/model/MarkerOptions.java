/*
 * Stand-in for the Google Maps v2 marker options: position, icon and title.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;
    String title;

    public MarkerOptions position(LatLng latLng) {
        position = latLng;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor descriptor) {
        icon = descriptor;
        return this;
    }

    /** Sets the title. */
    public MarkerOptions a(String text) {
        title = text;
        return this;
    }
}

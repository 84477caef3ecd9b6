/*
 * Stand-in for a Google Maps v2 marker: what its options gave it.
 */
package com.google.android.gms.maps.model;

public final class h {
    public final String title;
    public final BitmapDescriptor icon;
    private final LatLng position;

    public h(MarkerOptions options) {
        position = options.position;
        title = options.title;
        icon = options.icon;
    }

    /** The position. */
    public LatLng a() {
        return position;
    }
}

/*
 * Stand-in for the Google Maps v2 camera position (b = target, c_3 = zoom).
 */
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng b;
    public final float c_3;

    public CameraPosition(LatLng target, float zoom) {
        b = target;
        c_3 = zoom;
    }
}

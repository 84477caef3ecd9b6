/*
 * Stand-in for the Google Maps v2 camera update factory.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }

    /**
     * This stub centres the camera on the midpoint of the bounds and keeps the current zoom,
     * ignoring padding. Google Maps instead fits the bounds at the greatest zoom that shows them,
     * leaving the padding around them.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int paddingPx) {
        return new CameraUpdate(bounds);
    }
}

/*
 * Stand-in for a Google Maps v2 camera move: a target and a zoom, or bounds to frame (their
 * centre, at the current zoom: nothing is measured on screen).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLng target;
    private final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    CameraUpdate(LatLngBounds bounds) {
        this(new LatLng((bounds.southwest.b + bounds.northeast.b) / 2, (bounds.southwest.c + bounds.northeast.c) / 2), null);
    }

    CameraPosition apply(CameraPosition from) {
        return new CameraPosition(target, zoom == null ? from.c_3 : zoom);
    }
}

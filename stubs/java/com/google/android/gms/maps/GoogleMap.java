/*
 * Stand-in for the Google Maps v2 map: keeps the camera, the markers, the info-window listener
 * and the flags it is given; nothing is rendered.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.h;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    /** The markers on the map, in the order they were added. */
    public final List<h> markers = new ArrayList<h>();
    /** The info-window click listener. */
    public f infoWindowListener;
    public boolean myLocationEnabled;
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0);

    /** Sets the info-window click listener. */
    public void a(f listener) {
        infoWindowListener = listener;
    }

    /** Turns the my-location layer on or off. */
    public void a(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public UiSettings d() {
        return uiSettings;
    }

    /** Removes every marker. */
    public void c() {
        markers.clear();
    }

    /** The camera position. */
    public CameraPosition b() {
        return camera;
    }

    /** Moves the camera at once (there is no animation) and reports the end. */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        camera = update.apply(camera);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public h addMarker(MarkerOptions options) {
        h marker = new h(options);
        markers.add(marker);
        return marker;
    }
}

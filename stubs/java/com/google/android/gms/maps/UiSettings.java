/*
 * Stand-in for the Google Maps v2 UI settings: nothing is drawn, so the switches change nothing.
 */
package com.google.android.gms.maps;

public class UiSettings {
    /** Zoom controls. */
    public void a(boolean enabled) {
    }

    /** Compass. */
    public void b(boolean enabled) {
    }

    /** My-location button. */
    public void c(boolean enabled) {
    }
}

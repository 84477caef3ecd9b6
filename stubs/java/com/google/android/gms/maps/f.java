/*
 * Stand-in for the Google Maps v2 info-window click listener.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.h;

public interface f {
    void a(h marker);
}

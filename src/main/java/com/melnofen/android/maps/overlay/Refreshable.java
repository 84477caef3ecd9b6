/*
 * Single-method contract for objects that can be told to refresh.
 */
package com.melnofen.android.maps.overlay;

public interface Refreshable {
    public void refresh();
}

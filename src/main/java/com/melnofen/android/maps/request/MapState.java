/*
 * Keeps one process-wide map state, selected tour and zoom level in static fields, read and
 * changed anywhere through static accessors. Only setState is synchronized, and calling it with 0
 * discards any tour or zoom set earlier.
 */
package com.melnofen.android.maps.request;

import com.melnofen.map.config.tour.Tour;

public class MapState {
  private static int state = 0;
  private static Tour tour = null;
  /**
   * Starts at 1, the same value setState(0) restores.
   */
  private static int zoomLevel = 1;

  public static int getState() {
    return state;
  }

  public static Tour getTour() {
    return tour;
  }

  public static int getZoomLevel() {
    return zoomLevel;
  }

  public static synchronized void setState(int newState) {
    state = newState;
    // Returning to state 0 clears the selected tour and zoom level
    if (newState == 0) {
      tour = null;
      zoomLevel = 1;
    }
  }

  public static void setTour(Tour newTour) {
    tour = newTour;
  }

  public static void setZoomLevel(int newZoomLevel) {
    zoomLevel = newZoomLevel;
  }
}

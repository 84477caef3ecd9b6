/*
 * Wraps the vector of tours built by TourGeometryHandler, keeping the given vector rather than
 * copying it.
 */
package com.melnofen.map.config.tour;

import java.util.Vector;

public class TourCollection {
    Vector tours = null;

    public TourCollection(Vector t) {
        tours = t;
    }

    public Vector getTours() {
        return tours;
    }
}

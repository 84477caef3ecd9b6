/*
 * Ordered list of GeoLocation points making one polygon, which TourGeometryHandler fills one point
 * at a time.
 */
package com.melnofen.map.config;

import com.melnofen.util.GeoLocation;

import java.util.Vector;

public class Geometry {
    private Vector points = new Vector();

    public void addPoint(GeoLocation p) {
        points.addElement(p);
    }
}

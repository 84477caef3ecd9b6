/*
 * Named tour holding its points of interest and its polygon geometries, each list kept in
 * insertion order. The XML handlers create a tour through a factory and fill it one element at a
 * time.
 */
package com.melnofen.map.config.tour;

import com.melnofen.map.config.Geometry;
import com.melnofen.util.ObjectFactory;

import java.util.Vector;

public class Tour {
    private String id = "";

    private String name = "";

    private String description = "";

    private Vector geometries = new Vector();
    private Vector points = new Vector();

    /**
     * Returns a factory whose create gives a new empty Tour, the kind of factory both tour
     * handlers take.
     */
    public static ObjectFactory createFactory() {
        return new TourFactory();
    }

    public void addPoint(PointOfInterest poi) {
        this.points.addElement(poi);
    }

    public void addGeometry(Geometry g) {
        this.geometries.addElement(g);
    }

    public void setDescription(String d) {
        this.description = d;
    }

    public void setId(String i) {
        this.id = i;
    }

    public void setName(String n) {
        this.name = n;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the live vector, so points added later are visible to the caller.
     */
    public Vector getPoints() {
        return points;
    }

    public String getDescription() {
        return description;
    }
}

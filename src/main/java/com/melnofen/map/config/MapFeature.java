/*
 * Base data for an item placed on a map: id, name, coordinates, description, a visibility flag and
 * a list of zoom levels. Strings default to empty, coordinates to 0.0, and new features start
 * visible. PointOfInterest extends it with its own description and media references.
 */
package com.melnofen.map.config;

import com.melnofen.response.ElementList;

import java.util.Vector;

public class MapFeature {
    protected String id = "";
    protected String name = "";
    /**
     * Latitude of the point of interest
     */
    protected double latitude = 0.0;
    /**
     * Longitude of the point of interest
     */
    protected double longitude = 0.0;
    protected String description = "";
    protected boolean visible = true;
    protected ElementList zoomLevels = new ElementList();

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it are seen by
     * this feature.
     */
    public Vector getZoomLevels() {
        return zoomLevels;
    }

    public void setZoomLevels(ElementList zoomLevels) {
        this.zoomLevels = zoomLevels;
    }

    public void setDescription(String desc) {
        this.description = desc;
    }

    public String getDescription() {
        return description;
    }

    public void setId(String i) {
        this.id = i;
    }

    public String getId() {
        return id;
    }

    public void setName(String n) {
        this.name = n;
    }

    public String getName() {
        return name;
    }

    /**
     * Parses decimal text with Double.parseDouble. A null or non-numeric string throws and leaves
     * the old latitude unchanged; the longitude setter behaves the same way.
     */
    public void setLatitude(String l) {
        this.latitude = Double.parseDouble(l);
    }

    public void setLatitude(double l) {
        this.latitude = l;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLongitude(String l) {
        this.longitude = Double.parseDouble(l);
    }

    public void setLongitude(double l) {
        this.longitude = l;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setVisible(boolean v) {
        this.visible = v;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Renders only the name, which is an empty string until setName is called.
     */
    public String toString() {
        return name;
    }
}

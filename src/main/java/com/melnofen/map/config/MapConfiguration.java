/*
 * Holds the settings of one map: id and name, geographic bounds, starting position and scale,
 * pixel size, numeric projection factors, a zoom-level array, plugin names and a search flag. A
 * factory creates an empty instance, and MapConfigurationReader then fills it with a single
 * configure call. Until that call every field keeps its declared default: zero, an empty name,
 * scale 1 and null arrays. The getters return the stored values directly, and toString renders
 * most of them for logging.
 */
package com.melnofen.map.config;

import java.util.Vector;

public class MapConfiguration implements Configuration2 {
    private String id = null;
    private boolean allowSearch;

    /**
     * Copies each stored argument into its field and should run once, before the getters are used.
     * zoomLevels must not be null because its size is read first. plugins may be null.
     */
    public void configure(Vector zoomLevels, Vector plugins, String id, String name, double bottomLatitude, double initialLatitude, double initialLongitude, double leftLongitude, double rightLongitude, double topLatitude, double xFactor, double long1, double x1, double rFactor, int mapHeight, int mapWidth, double initialScale, float minScale, boolean allowSearch, int googleMapScale) {
        this.id = id;
        this.allowSearch = allowSearch;
        // Allocates the array at the vector's size and copies the elements in order, so the
        // reader's descending zoom order is kept. Later changes to the vector do not change this
        // array.
        this._zoomLevels = new ZoomLevel[zoomLevels.size()];
        zoomLevels.copyInto(this._zoomLevels);
        // When no plugins are given, the field stays null rather than becoming an empty array.
        if (plugins != null) {
            this.plugins = new String[plugins.size()];
            plugins.copyInto(this.plugins);
        }

        _googleMapkitScale = googleMapScale;
        _bottomLatitude = bottomLatitude;
        _initialLatitude = initialLatitude;
        _initialLongitude = initialLongitude;
        _initialScale = initialScale;
        _mapHeight = mapHeight;
        _leftLongitude = leftLongitude;
        _mapWidth = mapWidth;
        _rightLongitude = rightLongitude;
        _topLatitude = topLatitude;
        _name = name;
        _xFactor = xFactor;
        _long1 = long1;
        _x1 = x1;
        _rFactor = rFactor;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return _name;
    }

    public double getInitialScale() {
        return _initialScale;
    }


    public double getLong1() {
        return _long1;
    }

    public double getXFactor() {
        return _xFactor;
    }

    public double getX1() {
        return _x1;
    }

    public double getRFactor() {
        return _rFactor;
    }

    public int getGoogleMapkitScale() {
        return _googleMapkitScale;
    }

    public int getMapHeight() {
        return _mapHeight;
    }

    public int getMapWidth() {
        return _mapWidth;
    }

    public double getBottomLatitude() {
        return _bottomLatitude;
    }

    public double getInitialLatitude() {
        return _initialLatitude;
    }

    public double getInitialLongitude() {
        return _initialLongitude;
    }

    public double getLeftLongitude() {
        return _leftLongitude;
    }

    public double getRightLongitude() {
        return _rightLongitude;
    }

    public double getTopLatitude() {
        return _topLatitude;
    }

    public ZoomLevel[] getZoomLevels() {
        return _zoomLevels;
    }

    public boolean isAllowSearch() {
        return allowSearch;
    }

    /**
     * Prints null for the zoom levels if configure never ran; the plugin names and the map-kit
     * scale are left out of the text.
     */
    public String toString() {
        return "MapConfiguration{" +
                "_zoomLevels=" + (_zoomLevels == null ? null : zoomLevelsToString(_zoomLevels)) +
                ", _bottomLatitude=" + _bottomLatitude +
                ", _initialLatitude=" + _initialLatitude +
                ", _initialLongitude=" + _initialLongitude +
                ", _initialScale=" + _initialScale +
                ", _mapHeight=" + _mapHeight +
                ", _leftLongitude=" + _leftLongitude +
                ", _mapWidth=" + _mapWidth +
                ", _rightLongitude=" + _rightLongitude +
                ", _topLatitude=" + _topLatitude +
                ", _name='" + _name + '\'' +
                ", _xFactor=" + _xFactor +
                ", _long1=" + _long1 +
                ", _x1=" + _x1 +
                ", _rFactor=" + _rFactor +
                ", _allowSearch=" + allowSearch +
                '}';
    }

    /**
     * Joins each level's toString with commas inside brackets: two levels A and B give "[A,B]",
     * and an empty array gives "[]".
     */
    private String zoomLevelsToString(ZoomLevel[] levels) {
        String result = "[";
        for (int i = 0; i < levels.length; i++) {
            if (i != 0) result = result + ",";
            ZoomLevel zl = levels[i];
            result = result + zl;
        }
        result = result + "]";
        return result;
    }


    /**
     * These defaults stay in effect until configure runs; initial scale starts at 1 rather than 0.
     */
    private ZoomLevel[] _zoomLevels = null;
    private String[] plugins = null;
    private double _bottomLatitude = 0.0;
    private double _initialLatitude = 0.0;
    private double _initialLongitude = 0.0;
    private double _initialScale = 1;
    private int _mapHeight = 0;
    private double _leftLongitude = 0.0;
    private int _mapWidth = 0;
    private int _googleMapkitScale = 0;
    private double _rightLongitude = 0.0;
    private double _topLatitude = 0.0;
    private String _name = "";
    private double _xFactor = 0.0;
    private double _long1 = 0.0;
    private double _x1 = 0.0;
    private double _rFactor = 0.0;
}

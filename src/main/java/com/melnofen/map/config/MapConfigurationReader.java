/*
 * Turns a parsed property-list tree of maps into a ConfigurationSet. Extending PlistHandler, it
 * reads the inherited root node when getData is called. Each entry of the root array is a
 * dictionary. Its string values are converted to numbers, its 'grids' dictionary becomes a list of
 * ZoomLevel objects, and all of it is passed in one configure call to a MapConfiguration made by
 * the supplied factory. Each configuration is appended to a list in input order and also stored in
 * a table keyed by its id.
 */
package com.melnofen.map.config;

import com.melnofen.logging.Logger;
import com.melnofen.response.ElementList;
import com.melnofen.a.d.a.plist.PlistHandler;
import com.melnofen.a.d.a.plist.PlistNode;
import com.melnofen.util.NumberParser;
import com.melnofen.util.ObjectFactory;
import com.melnofen.util.StringUtils;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TreeMap;
import java.util.Vector;

public class MapConfigurationReader extends PlistHandler {
    private ObjectFactory factory = null;

    public MapConfigurationReader(ObjectFactory factory) {
        this.factory = factory;
    }

    /**
     * Walks the root array once, and each entry yields one configured map. An empty root array
     * gives an empty set. A map dictionary without 'grids' fails with NullPointerException inside
     * parseZoomLevels.
     */
    public Object getData() {
        ElementList config = new ElementList();
        Hashtable kiosks = new Hashtable();
        MapConfiguration cfg;
        ElementList plugins = null;
        Hashtable currentMapDict;

        // iterate through the map nodes
        ElementList maps = root.getArray();
        int nMaps = maps.size();
        for (int i = 0; i < nMaps; i++) {

            // activate the current map
            currentMapDict = ((PlistNode) maps.get(i)).getDict();

            // The factory must produce MapConfiguration objects, otherwise this cast throws
            // ClassCastException.
            cfg = (MapConfiguration) factory.create();

            // parse the list contained in the current map
            Vector zoomLevels = parseZoomLevels((PlistNode) currentMapDict.get("grids"));

            // Reset for every map, so one map's plugin list never carries over to a following map
            // that has none.
            plugins = null;
            if (currentMapDict.get("plugins") != null) {
                plugins = ((PlistNode) currentMapDict.get("plugins")).getArray();
            }

            String id = (String) currentMapDict.get("id");
            String name = (String) currentMapDict.get("name");
            double bottomLatitude = 0.0;
            // Bounds, origin, projection factors and sizes are stored as strings in the dictionary
            // and are converted with NumberParser.
            bottomLatitude = NumberParser.parseDouble((String) currentMapDict.get("LAT_OF_BOTTOM_MAP"));

            double initialLatitude = NumberParser.parseDouble((String) currentMapDict.get("INITIAL_LATITUDE"));
            double initialLongitude = NumberParser.parseDouble((String) currentMapDict.get("INITIAL_LONGITUDE"));

            double leftLongitude = 0.0;
            leftLongitude = NumberParser.parseDouble((String) currentMapDict.get("LON_OF_LEFT_MAP"));

            double rightLongitude = 0.0;
            rightLongitude = NumberParser.parseDouble((String) currentMapDict.get("LON_OF_RIGHT_MAP"));

            double topLatitude = 0.0;
            topLatitude = NumberParser.parseDouble((String) currentMapDict.get("LAT_OF_TOP_MAP"));

            double xFactor = NumberParser.parseDouble((String) currentMapDict.get("X_FACTOR"));
            double long1 = NumberParser.parseDouble((String) currentMapDict.get("LONG1"));
            double x1 = NumberParser.parseDouble((String) currentMapDict.get("X1"));
            double rFactor = NumberParser.parseDouble((String) currentMapDict.get("R_FACTOR"));
            // Defaults to 17 when the key is absent. Unlike the other numbers, this entry is read
            // as an Integer, so a string value would throw ClassCastException.
            int googleMapkitScale = 17; //default
            if (currentMapDict.containsKey("GOOGLE_MAPKIT_SCALE")) {
                googleMapkitScale = ((Integer) currentMapDict.get("GOOGLE_MAPKIT_SCALE")).intValue();
            }

            int mapHeight = NumberParser.parseInt((String) currentMapDict.get("MAP_HEIGHT"));
            int mapWidth = NumberParser.parseInt((String) currentMapDict.get("MAP_WIDTH"));
            double initialScale = NumberParser.parseDouble((String) currentMapDict.get("INITIAL_SCALE"));
            float minScale = NumberParser.parseFloat((String) currentMapDict.get("MIN_SCALE"));
            Object tmp = currentMapDict.get("searchable");
            // Search is allowed when 'searchable' is missing; otherwise the string is tested with
            // StringUtils.isTrue.
            boolean allowSearch = tmp != null ? StringUtils.isTrue((String) tmp) : true;

            cfg.configure(zoomLevels,
                    plugins,
                    id,
                    name,
                    bottomLatitude,
                    initialLatitude,
                    initialLongitude,
                    leftLongitude,
                    rightLongitude,
                    topLatitude,
                    xFactor,
                    long1,
                    x1,
                    rFactor,
                    mapHeight,
                    mapWidth,
                    initialScale, minScale, allowSearch, googleMapkitScale);

            config.add(cfg);

            // Keyed by id, so a later map with the same id replaces the earlier one here while the
            // list keeps both. Hashtable throws NullPointerException for a null id.
            kiosks.put(id, cfg);
        }

        return new ConfigurationSet(config, kiosks);
    }

    /**
     * Builds one ZoomLevel per key of the 'grids' dictionary and returns them sorted by key in
     * descending order. Keys compare as strings, so levels "1", "2" and "10" come out as "2",
     * "10", "1".
     */
    private Vector parseZoomLevels(PlistNode zoomLevels) {
        TreeMap zoomLevelMap = new TreeMap();
        ZoomLevel zl;

        Hashtable dict = (Hashtable) (zoomLevels.getDict());
        Enumeration iter = dict.keys();
        while (iter.hasMoreElements()) {
            String level = (String) iter.nextElement();
            PlistNode currZoom = (PlistNode) dict.get(level);

            zl = new ZoomLevel();
            Hashtable zoomLevel = currZoom.getDict();

            // Height comes from actual_rows, then columns, then cols, and width from actual_cols,
            // then rows. Unboxing a null result throws NullPointerException, so each group needs
            // one Integer entry.
            zl.tileCount.height = (Integer) getOrFallback(zoomLevel, "actual_rows", "columns", "cols");
            zl.tileCount.width = (Integer) getFirstNonNull(zoomLevel, "actual_cols", "rows");

            Logger.info("ROWCOL: Got columns/width " + zl.tileCount.width);
            Logger.info("ROWCOL: Got rows/height " + zl.tileCount.height);

            // height and width are required Integer entries for the same unboxing reason.
            zl.mapSize.height = (Integer) zoomLevel.get("height");
            zl.mapSize.width = (Integer) zoomLevel.get("width");
            zl.tileSize = (Integer) getFirstNonNull(zoomLevel, "size", "tile_size");
            // The prefix is lower-cased; a grid with neither tileName nor template_name throws
            // NullPointerException here.
            zl.filenamePrefix = ((String) getFirstNonNull(zoomLevel, "tileName", "template_name")).toLowerCase();
            zoomLevelMap.put(level, zl);
        }

        // zoom levels are returned in descending key order
        ElementList descZoomVector = new ElementList();
        // descendingMap reverses the natural key order; an empty grid dictionary yields an empty
        // list.
        if (zoomLevelMap.isEmpty() == false) {
            descZoomVector.addAll(zoomLevelMap.descendingMap().values());
        }
        return descZoomVector;
    }

    /**
     * Returns the first non-null value among key1, key2 and key3, or null when none is present.
     */
    private Object getOrFallback(Hashtable hashtable, String hashKey1, String hashKey2, String hashKey3) {
        Object result = getFirstNonNull(hashtable, hashKey1, hashKey2);
        if (result == null) {
            result = hashtable.get(hashKey3);
        }
        return result;
    }

    /**
     * Returns key1's value, or key2's when key1 is absent. A Hashtable cannot store null values,
     * so null here always means the key is missing.
     */
    private Object getFirstNonNull(Hashtable hashtable, String hashKey1, String hashKey2) {
        Object result;
        result = hashtable.get(hashKey1);
        if (result == null) {
            result = hashtable.get(hashKey2);
        }
        return result;
    }
}

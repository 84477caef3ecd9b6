/*
 * Holds the result of MapConfigurationReader.getData: the list of map configurations in input
 * order, plus a table of the same configurations keyed by map id.
 */
package com.melnofen.map.config;

import com.melnofen.response.ElementList;

import java.util.Hashtable;

public class ConfigurationSet {
    public ConfigurationSet(ElementList config, Hashtable kiosks) {
        zoomLevels = config;
        byId = kiosks;
    }

    /**
     * Returns the list typed as Object, so callers cast it back to ElementList.
     */
    public Object getZoomLevels() {
        return zoomLevels;
    }

    private ElementList zoomLevels;
    private Hashtable byId;
}

/*
 * Holds the top-level map items plus an id-to-item table, which MapHandler fills with every item,
 * nested or not, that arrived with its own content id.
 */
package com.melnofen.a.d.b.map;

import com.melnofen.util.StringUtils;
import com.melnofen.response.ElementList;

import java.util.Hashtable;
import java.util.Vector;

public class ContentMap {
    private ElementList items;
    private Hashtable lookup;

    public ContentMap(ElementList items, Hashtable lookup) {
        this.items = items;
        this.lookup = lookup;
    }

    public Vector getItems() {
        return items;
    }

    /**
     * Null, empty or unknown ids give null instead of an item.
     */
    public MapItem findItem(String contentId) {
        return StringUtils.isNotEmpty(contentId) && lookup.containsKey(contentId) ? (MapItem) lookup.get(contentId) : null;
    }
}

/*
 * Sends maps events through EventHelper. The bookmark, detail and view events attach the building
 * under "Building", while find-me sends no metadata.
 */
package com.melnofen.analytics.events;

import com.melnofen.util.PropertyMap;
import com.melnofen.analytics.AnalyticsSession;

public class MapsEvents extends EventHelper
{
    public static void sendFindMe(AnalyticsSession session)
    {
        sendEvent(session, "Maps Find Me");
    }

    /**
     * Adding and removing a bookmark differ only in the event key, and both key strings are
     * recorded exactly as written.
     */
    public static void sendAddBookmark(AnalyticsSession session, String building)
    {
        PropertyMap metadata = new PropertyMap();
        metadata.put("Building", building);
        sendEvent(session, "Maps Add Boomark", metadata);
    }

    public static void sendDetailForBuilding( AnalyticsSession session, String building )
    {
        PropertyMap metadata = new PropertyMap();
        metadata.put("Building", building);
        sendEvent(session, "Maps Detail For Building", metadata);
    }

    public static void sendRemoveBookmark(AnalyticsSession session, String building)
    {
        PropertyMap metadata = new PropertyMap();
        metadata.put("Building", building);
        sendEvent(session, "Maps Remove Boomark", metadata);
    }

    public static void sendViewInMap(AnalyticsSession session, String building)
    {
        PropertyMap metadata = new PropertyMap();
        metadata.put("Building", building);
        sendEvent(session, "Maps View in Map", metadata);
    }
}

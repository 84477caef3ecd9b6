/*
 * Maps short app keys to the event names sent when an app opens, and sends the mapped name as a
 * plain event with no metadata.
 */
package com.melnofen.analytics.events;

import com.melnofen.util.PropertyMap;
import com.melnofen.util.StringUtils;
import com.melnofen.analytics.AnalyticsSession;

public class AppOpenEvents extends EventHelper
{
    public static final PropertyMap eventNamesByKey;

    static
    {
        eventNamesByKey = new PropertyMap();
        eventNamesByKey.put("athletics", "Athletics App Opened");
        eventNamesByKey.put("directory", "Directory App Opened");
        eventNamesByKey.put("courses", "Courses App Opened");
        eventNamesByKey.put("news", "CoreNews Opened");
        eventNamesByKey.put("maps", "Maps App Opened");
        eventNamesByKey.put("learn", "");
        eventNamesByKey.put("library", "");
        eventNamesByKey.put("emergency", "");
        eventNamesByKey.put("events", "Events App Opened");
    }

    public static void sendAppOpened( AnalyticsSession session, String appKey)
    {
        // An unmapped key gives null, and nothing is sent. The isNotEmpty check also stops the
        // entries that are given no name above.
        String eventName = (String) eventNamesByKey.get(appKey);
        if( eventName != null && StringUtils.isNotEmpty(eventName))
        {
            sendEvent(session, eventName);
        }
    }
}

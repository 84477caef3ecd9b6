/*
 * Sends the info button event through EventHelper, with no metadata.
 */
package com.melnofen.analytics.events;

import com.melnofen.analytics.AnalyticsSession;

public class InfoEvents extends EventHelper
{
    public static void sendInfoButtonPressed(AnalyticsSession session)
    {
        sendEvent(session, "Info Button Pressed");
    }
}

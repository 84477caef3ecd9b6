/*
 * Builds an ordinary event from the session's current id and sequence number and passes it to the
 * session's recordEvent. The per-feature event classes extend this class to reach these protected
 * helpers.
 */
package com.melnofen.analytics.events;

import com.melnofen.util.PropertyMap;
import com.melnofen.analytics.AnalyticsSession;
import com.melnofen.analytics.EventFactory;

public class EventHelper
{
    /**
     * Sends null metadata, which serializes as {}.
     */
    protected static void sendEvent(AnalyticsSession session, String key )
    {
        sendEvent(session, key, null);
    }

    protected static void sendEvent(AnalyticsSession session, String key, PropertyMap metadata)
    {
        String sessionId = session.getSessionId();
        session.recordEvent(EventFactory.createEvent(session.getSequenceNumber(), key, sessionId, metadata));
    }
}

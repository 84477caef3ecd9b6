/*
 * Opens and closes analytics sessions. The start path reads the session's user, device, app and
 * location details, starts the session, creates the start event, adopts its id and records it. The
 * end path records a type-4 event with the session's current id and sequence number and the given
 * time.
 */
package com.melnofen.analytics.events;

import com.melnofen.util.GeoLocation;
import com.melnofen.util.TimeUtil;
import com.melnofen.analytics.AnalyticsEvent;
import com.melnofen.analytics.AnalyticsSession;
import com.melnofen.analytics.EventFactory;
import com.melnofen.logging.Logger;

import java.util.Date;

public class SessionEvents
{
    public static void sendStartSession( AnalyticsSession session )
    {
        String userId = session.getUserId();
        String deviceVersion = session.getDeviceVersion();
        String appId = session.getAppId();
        String deviceModel = session.getDeviceModel();

        // If reading the location throws, it stays null, so the start event is still sent without
        // coordinate keys.
        GeoLocation location = null;
        try
        {
            location = session.getLocation();
        }
        catch (SecurityException e)
        {
            Logger.error("Unable to get location because we're in Learn and don't have that permission set up" + e.getMessage());
        }
        catch(Exception e)
        {
            Logger.error("Unable to get Location: ", e);
        }

        String appVersion = session.getAppVersion();

        // Runs after the details are read and before the start event is created, its id adopted
        // and the event recorded.
        session.startSession();

        // The start event's session id becomes the session's id
        AnalyticsEvent sessionStart = EventFactory.createStartSessionEvent(userId, deviceVersion, appId, deviceModel, location, appVersion);
        session.setSessionId(sessionStart.getSessionId());
        session.recordEvent(sessionStart);
    }

    public static void sendEndSession(AnalyticsSession session, Date now)
    {
        // The end event gets no metadata.
        session.recordEvent(EventFactory.createEndSessionEvent(session.getSequenceNumber(), session.getSessionId(), TimeUtil.toMillis(now)));
    }
}

/*
 * Drives SessionEvents and NewsTracker against a stub session that stores every recorded event,
 * then checks the string EventFactory.serializeEvents writes. Each event is written as
 * "TCEventDelim[" with pipe-separated key and value pairs, and its data goes in braces with "**"
 * between names and values. Events are joined with no separator, and an empty vector gives an
 * empty string. The start event names a new session, while screen and end events are stamped with
 * the session's current id and sequence number.
 */
package com.melnofen.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melnofen.analytics.events.NewsTracker;
import com.melnofen.analytics.events.SessionEvents;
import com.melnofen.util.GeoLocation;

import java.util.Date;
import java.util.Vector;

import org.junit.Test;

/** How session and screen events are built and written into the upload string. */
public class EventSerializationTest {

    /** The app side of a session: device fields in, recorded events out. */
    static class Session implements AnalyticsSession {
        /**
         * Read through getLocation; tests set it before each start call to choose whether
         * coordinates are written.
         */
        GeoLocation location;
        /**
         * Starts as "s1"; the start event replaces it through setSessionId, so only tests that
         * never start a session still see "s1".
         */
        String sessionId = "s1";
        /**
         * Counts startSession calls, so the test can check that each sendStartSession opens
         * exactly one session.
         */
        int started;
        /**
         * Raw Vector keeps events in recording order; tests index it and pass sublists to the
         * serializer.
         */
        final Vector events = new Vector();
        public String getUserId() { return "u1"; }
        public void recordEvent(AnalyticsEvent event) { events.addElement(event); }
        public void setSessionId(String sessionId) { this.sessionId = sessionId; }
        public String getDeviceVersion() { return "35"; }
        public String getAppId() { return "campus"; }
        public String getDeviceModel() { return "robo"; }
        public GeoLocation getLocation() { return location; }
        public String getAppVersion() { return "2.1"; }
        public String getSessionId() { return sessionId; }
        /**
         * Fixed at 7; the start event still writes sequence number 0, while later events write 7.
         */
        public int getSequenceNumber() { return 7; }
        public void startSession() { started++; }
    }

    @Test
    public void startEventCarriesTheDeviceFieldsAndNamesTheSession() {
        Session session = new Session();
        session.location = new GeoLocation("26.3", "-98.1");
        SessionEvents.sendStartSession(session);
        session.location = null;
        SessionEvents.sendStartSession(session);

        assertEquals(2, session.started);
        AnalyticsEvent located = (AnalyticsEvent) session.events.elementAt(0);
        String time = String.valueOf(located.getEventTime());
        // The start event's session id is the user id, a colon, then its own event time in
        // milliseconds, for example "u1:1767225600123".
        assertEquals("u1:" + time, located.getSessionId());
        // Start events are type 3, and their data lists device version, app id, model, app
        // version, latitude, longitude and user id, in that order.
        assertEquals("TCEventDelim[TCSessionID|u1:" + time + "|TCEventKey|TCStartSessionEvent|TCEventType|3|TCSequenceNumber|0"
                + "|TCEventTime|" + time + "|TCEventData|{TCDeviceVersion**35**TCAppID**campus**TCDeviceModel**robo**TCAppVersion**2.1"
                + "**TCLocationLatitude**26.3**TCLocationLongitude**-98.1**TCUserID**u1}]",
                EventFactory.serializeEvents(new Vector(session.events.subList(0, 1))));
        // the clock is in milliseconds, and without a location both coordinates are left out
        assertTrue(Math.abs(located.getEventTime() - System.currentTimeMillis()) < 60000);
        // Second start event, recorded after the location was cleared.
        String unlocated = EventFactory.serializeEvents(new Vector(session.events.subList(1, 2)));
        assertTrue(unlocated, unlocated.endsWith("TCAppVersion**2.1**TCUserID**u1}]"));
        // The session now holds the id of the latest start event.
        assertEquals(((AnalyticsEvent) session.events.elementAt(1)).getSessionId(), session.getSessionId());
    }

    @Test
    public void screenEventsAndTheEndEventAreStampedWithTheSession() {
        Session session = new Session();
        NewsTracker.reportCategorySelected(session, "Sports", null);
        NewsTracker.reportClosed(session);
        // The end event takes its time from the given Date's milliseconds and is type 4.
        SessionEvents.sendEndSession(session, new Date(1767225600123L));
        AnalyticsEvent selected = (AnalyticsEvent) session.events.elementAt(0);

        // Screen events are type 0; the category goes in under "name", and the closed event has
        // empty data braces.
        String serialized = EventFactory.serializeEvents(session.events);
        assertEquals("TCEventDelim[TCSessionID|s1|TCEventKey|CoreNews Did Select Category|TCEventType|0|TCSequenceNumber|7"
                + "|TCEventTime|" + selected.getEventTime() + "|TCEventData|{name**Sports}]"
                + "TCEventDelim[TCSessionID|s1|TCEventKey|CoreNews Closed|TCEventType|0|TCSequenceNumber|7"
                + "|TCEventTime|" + ((AnalyticsEvent) session.events.elementAt(1)).getEventTime() + "|TCEventData|{}]"
                + "TCEventDelim[TCSessionID|s1|TCEventKey|TCEndSessionEvent|TCEventType|4|TCSequenceNumber|7"
                + "|TCEventTime|1767225600123|TCEventData|{}]", serialized);
        // With no events nothing is written, not even a delimiter.
        assertEquals("", EventFactory.serializeEvents(new Vector()));
    }
}

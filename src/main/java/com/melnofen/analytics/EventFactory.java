/*
 * Builds AnalyticsEvent objects and turns a vector of them into one delimited string.
 * Session-start events carry user, device, app and optional location details, and they create the
 * session id from the user id and start time. Other events reuse a session id that the caller
 * supplies. The public builders read TimeUtil.now(), while the package-private overloads take the
 * time as an argument. Serialization writes each event as labelled fields separated by '|', with
 * its metadata as '**'-separated name/value pairs inside braces.
 */
package com.melnofen.analytics;

import com.melnofen.util.GeoLocation;
import com.melnofen.util.PropertyMap;
import com.melnofen.util.TimeUtil;

import java.util.Vector;

public class EventFactory
{
    /**
     * These labels and metadata keys appear verbatim in the serialized text, so changing any of
     * them changes the output.
     */
    private static final String START_SESSION_EVENT = "TCStartSessionEvent";
    private static final String END_SESSION_EVENT = "TCEndSessionEvent";
    private static final String EVENT_DELIM = "TCEventDelim";
    private static final String EVENT_TIME_FIELD_DELIM = "TCEventTime";
    private static final String EVENT_SEQUENCE_NUMBER_FIELD_DELIM = "TCSequenceNumber";
    private static final String EVENT_TYPE_FIELD_DELIM = "TCEventType";
    private static final String EVENT_KEY_FIELD_DELIM = "TCEventKey";
    private static final String EVENT_DATA_FIELD_DELIM = "TCEventData";
    private static final String TC_SESSION_ID_FIELD_DELIM = "TCSessionID";
    private static final String TC_USER_ID = "TCUserID";
    private static final String TC_APP_ID = "TCAppID";
    private static final String TC_DEVICE_MODEL = "TCDeviceModel";
    private static final String TC_DEVICE_VERSION = "TCDeviceVersion";
    private static final String TC_LOCATION_LATITUDE = "TCLocationLatitude";
    private static final String TC_LOCATION_LONGITUDE = "TCLocationLongitude";
    private static final String TC_APP_VERSION = "TCAppVersion";

    public static AnalyticsEvent createStartSessionEvent(String userId, String deviceVersion, String appId, String deviceModel, GeoLocation location, String appVersion)
    {
        long now = TimeUtil.now();
        return createStartSessionEvent(userId, now, deviceVersion, appId, deviceModel, location, appVersion);
    }

    /**
     * Start events always get sequence number 0 and type 3. The two coordinate keys are added only
     * when a location is given.
     */
    static AnalyticsEvent createStartSessionEvent(String userId, long now, String deviceVersion, String appId, String deviceModel, GeoLocation location, String appVersion)
    {
        PropertyMap eventMetadata = new PropertyMap();
        eventMetadata.put(TC_DEVICE_VERSION, deviceVersion);
        eventMetadata.put(TC_APP_ID, appId);
        eventMetadata.put(TC_DEVICE_MODEL, deviceModel);
        eventMetadata.put(TC_APP_VERSION, appVersion);

        if(location != null)
        {
            eventMetadata.put(TC_LOCATION_LATITUDE, location.getLatitude());
            eventMetadata.put(TC_LOCATION_LONGITUDE, location.getLongitude());
        }

        eventMetadata.put(TC_USER_ID, userId);

        // userId "u7" with now 1000 gives "u7:1000"; a null userId gives "null:1000" through
        // string concatenation.
        String sessionId = userId + ":" + now;

        // event type 3: start of session
        return new AnalyticsEvent(sessionId, START_SESSION_EVENT, now, 0, eventMetadata, 3);
    }

    /**
     * Takes the time from the caller instead of reading the clock, and records no metadata, which
     * serializes as {}.
     */
    public static AnalyticsEvent createEndSessionEvent(int sequenceNumber, String sessionId, long now)
    {
        // event type 4: end of session
        return new AnalyticsEvent(sessionId, END_SESSION_EVENT, now, sequenceNumber, null, 4);
    }

    public static AnalyticsEvent createEvent(int sequenceNumber, String key, String sessionId, PropertyMap metadata)
    {
        long now = TimeUtil.now();
        return createEvent(sequenceNumber, key, sessionId, now, metadata);
    }

    static AnalyticsEvent createEvent(int sequenceNumber, String key, String sessionId, long now)
    {
        // event type 0: ordinary event
        return new AnalyticsEvent(sessionId, key, now, sequenceNumber, null, 0);
    }

    static AnalyticsEvent createEvent(int sequenceNumber, String key, String sessionId, long now, PropertyMap metadata)
    {
        AnalyticsEvent analyticsEvent = createEvent(sequenceNumber, key, sessionId, now);
        analyticsEvent.setMetadata(metadata);

        return analyticsEvent;
    }

    /**
     * Appends each event's text in vector order, and each one starts with TCEventDelim; an empty
     * vector gives an empty string. Each element is cast to AnalyticsEvent, so any other element
     * type throws ClassCastException.
     */
    public static String serializeEvents(Vector events)
    {
        StringBuffer eventBuffer = new StringBuffer();
        for (int i = 0; i < events.size(); i++)
        {
            AnalyticsEvent object = (AnalyticsEvent) events.elementAt(i);
            eventBuffer = appendEvent(object, eventBuffer);
        }
        return eventBuffer.toString();
    }

    /**
     * Example: session "s", key "k", type 0, sequence 2, time 5 and metadata {a=1} produce
     * TCEventDelim[TCSessionID|s|TCEventKey|k|TCEventType|0|TCSequenceNumber|2|TCEventTime|5|TCEventData|{a**1}].
     * StringBuffer.append writes a null session id or key as the text null.
     */
    private static StringBuffer appendEvent(AnalyticsEvent event, StringBuffer eventBuffer)
    {
        eventBuffer.append(EVENT_DELIM);
        eventBuffer.append("[");
        eventBuffer.append(TC_SESSION_ID_FIELD_DELIM);
        eventBuffer.append("|");
        eventBuffer.append(event.getSessionId());
        eventBuffer.append("|");
        eventBuffer.append(EVENT_KEY_FIELD_DELIM);
        eventBuffer.append("|");
        eventBuffer.append(event.getKey());
        eventBuffer.append("|");
        eventBuffer.append(EVENT_TYPE_FIELD_DELIM);
        eventBuffer.append("|");
        eventBuffer.append(event.getEventType());
        eventBuffer.append("|");
        eventBuffer.append(EVENT_SEQUENCE_NUMBER_FIELD_DELIM);
        eventBuffer.append("|");
        eventBuffer.append(event.getSequenceNumber());
        eventBuffer.append("|");
        eventBuffer.append(EVENT_TIME_FIELD_DELIM);
        eventBuffer.append("|");
        eventBuffer.append(event.getEventTime());
        eventBuffer.append("|");
        eventBuffer.append(EVENT_DATA_FIELD_DELIM);
        eventBuffer.append("|");
        eventBuffer = EventFactory.appendProperties(event.getMetadata(), eventBuffer);
        eventBuffer.append("]");
        return eventBuffer;
    }

    /**
     * Writes pairs in the order metadata.keys() returns them. The first flag keeps '**' from
     * appearing before the first pair, so {a=1, b=2} becomes {a**1**b**2} and null metadata
     * becomes {}.
     */
    public static StringBuffer appendProperties(PropertyMap metadata, StringBuffer eventBuffer)
    {
        eventBuffer.append("{");
        if (metadata != null)
        {
            boolean first = true;
            Vector keys = metadata.keys();
            for (int j = 0; j < keys.size(); j++)
            {

                if (!first)
                {
                    eventBuffer.append("**");
                }
                String field = (String) keys.elementAt(j);
                Object value = metadata.get(field);
                eventBuffer.append(field);
                eventBuffer.append("**");
                eventBuffer.append(value);
                first = false;
            }
        }
        eventBuffer.append("}");
        return eventBuffer;
    }
}

/*
 * Sends calendar events through EventHelper, each under one key string. Search, bookmark, category
 * and detail events attach the item involved as a single metadata entry, while button presses send
 * no metadata. Key strings are recorded exactly as written, so their differing prefixes and casing
 * are part of the recorded data.
 */
package com.melnofen.analytics.events;

import com.melnofen.util.PropertyMap;
import com.melnofen.analytics.AnalyticsSession;

public class CalendarEvents extends EventHelper
{
    public static void sendAllSelected(AnalyticsSession session)
    {
        sendEvent(session, "Events All Selected");
    }

    /**
     * Records the raw search query under "query".
     */
    public static void sendDidSearch(AnalyticsSession session, String query)
    {
        PropertyMap metadata = new PropertyMap();
        metadata.put("query", query);
        sendEvent(session, "CoreEvents Did Search", metadata);
    }

    /**
     * Added and removed bookmarks share the "Event" metadata key and differ only in the event key.
     */
    public static void sendBookmarkAdded(AnalyticsSession session, String event)
    {
        PropertyMap metadata = new PropertyMap();
        metadata.put("Event", event);
        sendEvent(session, "Events Bookmark Added", metadata);
    }

    public static void sendBookmarkRemoved(AnalyticsSession session, String event)
    {
        PropertyMap metadata = new PropertyMap();
        metadata.put("Event", event);
        sendEvent(session, "Events Bookmark Removed", metadata);
    }

    public static void sendCategorySelected(AnalyticsSession session, String category)
    {
        PropertyMap metadata = new PropertyMap();
        metadata.put("Category", category);
        sendEvent(session, "Events Category Selected", metadata);
    }

    /**
     * The three detail methods send the same "EventTitle" entry and differ only in the view their
     * event key names.
     */
    public static void sendDetailFromDayView(AnalyticsSession session, String eventTitle)
    {
        PropertyMap metadata = new PropertyMap();
        metadata.put("EventTitle", eventTitle);
        sendEvent(session, "Events Detail From DayView", metadata);
    }

    public static void sendDetailFromListView(AnalyticsSession session, String eventTitle)
    {
        PropertyMap metadata = new PropertyMap();
        metadata.put("EventTitle", eventTitle);
        sendEvent(session, "Events Detail From ListView", metadata);
    }

    public static void sendDetailFromMonthView(AnalyticsSession session, String eventTitle)
    {
        PropertyMap metadata = new PropertyMap();
        metadata.put("EventTitle", eventTitle);
        sendEvent(session, "Events Detail From MonthView", metadata);
    }

    public static void sendEmailPressed(AnalyticsSession session)
    {
        sendEvent(session, "Events Email Pressed");
    }

    public static void sendLocationPressed(AnalyticsSession session)
    {
        sendEvent(session, "Events Location Pressed");
    }

    public static void sendPersonPressed(AnalyticsSession session)
    {
        sendEvent(session, "Events Person Pressed");
    }

    public static void sendTodayPressed(AnalyticsSession session)
    {
        sendEvent(session, "Events Today Pressed");    }

    public static void sendUrlPressed(AnalyticsSession session)
    {
        sendEvent(session, "Events URL pressed");
    }
}

/*
 * Sends directory events through EventHelper, each carrying the person, URL, phone number or query
 * involved as metadata.
 */
package com.melnofen.analytics.events;

import com.melnofen.util.PropertyMap;
import com.melnofen.analytics.AnalyticsSession;

public class DirectoryEvents extends EventHelper
{
    public static void sendAddFavorite(AnalyticsSession session, String person)
    {
        PropertyMap metadata = new PropertyMap();
        metadata.put("Person", person);
        sendEvent(session, "Directory Add Favorite", metadata);
    }

    public static void sendAddToExistingContact(AnalyticsSession session, String person)
    {
        PropertyMap metadata = new PropertyMap();
        metadata.put("Person", person);
        sendEvent(session, "Directory Add To Existing Contact", metadata);
    }

    /**
     * Uses the lowercase key "person", unlike the "Person" key in the other person events.
     * appendProperties writes keys as given, so the two spellings appear as different fields.
     */
    public static void sendMakeNewContact(AnalyticsSession session, String person)
    {
        PropertyMap metadata = new PropertyMap();
        metadata.put("person", person);
        sendEvent(session, "Directory Make New Contact", metadata);
    }

    public static void sendOpenUrlMail(AnalyticsSession session, String url)
    {
        PropertyMap metadata = new PropertyMap();
        metadata.put("url", url);
        sendEvent(session, "Directory Open URL mail", metadata);
    }

    /**
     * The only directory event with two entries: the URL and the person.
     */
    public static void sendUrlOpened(AnalyticsSession session, String url, String person)
    {
        PropertyMap metadata = new PropertyMap();
        metadata.put("URL", url);
        metadata.put("Person", person);
        sendEvent(session, "Directory Opened URL", metadata);
    }

    /**
     * Stores the number under "phone number", a key that contains a space.
     */
    public static void sendOpenedPhone(AnalyticsSession session, String phoneNumber)
    {
        PropertyMap metadata = new PropertyMap();
        metadata.put("phone number", phoneNumber);
        sendEvent(session, "Directory Opened URL tcphone", metadata);
    }

    public static void sendPersonDetail(AnalyticsSession session, String person)
    {
        PropertyMap metadata = new PropertyMap();
        metadata.put("Person", person);
        sendEvent(session, "Directory Person Detail", metadata);
    }

    /**
     * Also uses the lowercase "person" key.
     */
    public static void sendRemoveFavorite(AnalyticsSession session, String person)
    {
        PropertyMap metadata = new PropertyMap();
        metadata.put("person", person);
        sendEvent(session, "Directory Remove Favorite", metadata);
    }

    public static void sendSimpleSearch(AnalyticsSession session, String query)
    {
        PropertyMap metadata = new PropertyMap();
        metadata.put("Query", query);
        sendEvent(session, "Directory Simple Search", metadata);
    }
}

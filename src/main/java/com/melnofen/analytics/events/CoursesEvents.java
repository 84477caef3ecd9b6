/*
 * Sends course catalogue events through EventHelper. Most attach the course, category, query,
 * professor, building or info involved as a single metadata entry, and clearing recents sends
 * none.
 */
package com.melnofen.analytics.events;

import com.melnofen.util.PropertyMap;
import com.melnofen.analytics.AnalyticsSession;

public class CoursesEvents extends EventHelper
{
    /**
     * Adding and deleting a bookmark both store the course under "Course", so only the event key
     * tells them apart.
     */
    public static void sendAddBookmark(AnalyticsSession session, String course)
    {
        PropertyMap metadata = new PropertyMap();
        metadata.put("Course", course);
        sendEvent(session, "Courses Add Bookmark", metadata);
    }

    public static void sendChoseCategory(AnalyticsSession session, String category)
    {
        PropertyMap metadata = new PropertyMap();
        metadata.put("Category", category);
        sendEvent(session, "Courses chose category", metadata);
    }

    public static void sendClearRecents(AnalyticsSession session)
    {
        sendEvent(session, "Courses Clear Recents");
    }

    public static void sendDeleteBookmark(AnalyticsSession session, String course)
    {
        PropertyMap metadata = new PropertyMap();
        metadata.put("Course", course);
        sendEvent(session, "Courses Delete Bookmark", metadata);
    }

    /**
     * The only course event with several entries: department, course, major and parent, each
     * stored as passed.
     */
    public static void sendCourseDetail(AnalyticsSession session, String department, String course, String major, String parent)
    {
        PropertyMap metadata = new PropertyMap();
        metadata.put("Department", department);
        metadata.put("Course", course);
        metadata.put("Major", major);
        metadata.put("Parent", parent);

        sendEvent(session, "Courses Get Detail For Course", metadata);
    }

    /**
     * Records the query that returned no results under "Query".
     */
    public static void sendEmptySearchResult(AnalyticsSession session, String query)
    {
        PropertyMap metadata = new PropertyMap();
        metadata.put("Query", query);
        sendEvent(session, "Courses Got Empty Result For Search", metadata);
    }

    public static void sendOpenedDirectory(AnalyticsSession session, String professor)
    {
        PropertyMap metadata = new PropertyMap();
        metadata.put("Professor", professor);
        sendEvent(session, "Courses Opened Directory", metadata);
    }

    public static void sendOpenedMaps(AnalyticsSession session, String building)
    {
        PropertyMap metadata = new PropertyMap();
        metadata.put("Building", building);
        sendEvent(session, "Courses Opened Maps", metadata);
    }

    public static void sendViewExtraInfo(AnalyticsSession session, String info)
    {
        PropertyMap metadata = new PropertyMap();
        metadata.put("Info", info);
        sendEvent(session, "Courses View Extra Info", metadata);
    }
}

/*
 * Sends navigation and content events for school, course and content screens through EventHelper.
 * Most methods send only an event key. Status changes, school login and logout, and opening a
 * course attach details as metadata. Keys are recorded verbatim, so the mixed capitalisation, such
 * as "opened courses" beside "Opened Grades", is part of the stored data, and editing a string
 * changes what is recorded.
 */
package com.melnofen.analytics.events;

import com.melnofen.util.PropertyMap;
import com.melnofen.analytics.AnalyticsSession;

public class NavigationEvents extends EventHelper
{

    /**
     * Stores status and priority as given, under lowercase keys.
     */
    public static void sendStatusChanged(AnalyticsSession session, String status, String priority)
    {
        PropertyMap metadata = new PropertyMap();
        metadata.put("status", status);
        metadata.put("priority", priority);
        sendEvent(session, "change status", metadata);
    }

    /**
     * Login and logout send the same "school name" and "school id" entries and differ only in the
     * event key, so a key change belongs in both methods.
     */
    public static void sendSchoolLogin(AnalyticsSession session, String schoolName, String schoolId )
    {
        PropertyMap metadata = new PropertyMap();
        metadata.put("school name", schoolName);
        metadata.put("school id", schoolId);
        sendEvent(session, "logged into school", metadata);
    }

    public static void sendSchoolLogout(AnalyticsSession session, String schoolName, String schoolId )
    {
        PropertyMap metadata = new PropertyMap();
        metadata.put("school name", schoolName);
        metadata.put("school id", schoolId);
        sendEvent(session, "logged out of school", metadata);
    }

    /**
     * From here down, each method sends a bare event key with no metadata, so its serialized data
     * field is {}.
     */
    public static void sendOpenedAnnouncements(AnalyticsSession session)
    {
        sendEvent(session, "Opened Announcements");
    }

    public static void sendOpenedAttachments(AnalyticsSession session)
    {
        sendEvent(session, "Opened Attachments");
    }

    public static void sendOpenedBlogEntries(AnalyticsSession session)
    {
        sendEvent(session, "opened blog entries");
    }

    public static void sendOpenedBlogEntryComments(AnalyticsSession session)
    {
        sendEvent(session, "opened blog entry comments");
    }

    public static void sendOpenedBlogs(AnalyticsSession session)
    {
        sendEvent(session, "Opened Blogs");
    }

    /**
     * Attaches five entries. courseId and otherCourseId go under two different keys, "course id"
     * and "*course id".
     */
    public static void sendOpenedCourse(AnalyticsSession session, String schoolName, String courseName, String courseId, String schoolId, String otherCourseId)
    {
        PropertyMap metadata = new PropertyMap();
        metadata.put("school name", schoolName);
        metadata.put("course name", courseName);
        metadata.put("course id", courseId);
        metadata.put("school id", schoolId);
        metadata.put("*course id", otherCourseId);
        sendEvent(session, "opened course", metadata);
    }

    public static void sendOpenedCourses(AnalyticsSession session)
    {
        sendEvent(session, "opened courses");
    }

    public static void sendOpenedDiscussions(AnalyticsSession session)
    {
        sendEvent(session, "Opened Discussions");
    }

    public static void sendOpenedGrades(AnalyticsSession session)
    {
        sendEvent(session, "Opened Grades");
    }

    public static void sendOpenedGroupBlogs(AnalyticsSession session)
    {
        sendEvent(session, "opened group blogs");
    }

    public static void sendOpenedGroupJournals(AnalyticsSession session)
    {
        sendEvent(session, "Opened Group Journals");
    }

    public static void sendOpenedGroupTasks(AnalyticsSession session)
    {
        sendEvent(session, "opened group tasks");
    }

    public static void sendOpenedGroupWebpage(AnalyticsSession session)
    {
        sendEvent(session, "opened group webpage");
    }

    public static void sendOpenedJournalEntries(AnalyticsSession session)
    {
        sendEvent(session, "opened journal entries");
    }

    public static void sendOpenedJournalEntryComments(AnalyticsSession session)
    {
        sendEvent(session, "opened journal entry comments");
    }

    public static void sendOpenedJournals(AnalyticsSession session)
    {
        sendEvent(session, "Opened Journals");
    }

    public static void sendOpenedOrgs(AnalyticsSession session)
    {
        sendEvent(session, "opened orgs");
    }

    public static void sendOpenedPosts(AnalyticsSession session)
    {
        sendEvent(session, "opened posts");
    }

    public static void sendOpenedRepliesToPosts(AnalyticsSession session)
    {
        sendEvent(session, "Opened Replies to Posts");
    }

    public static void sendOpenedRoster(AnalyticsSession session)
    {
        sendEvent(session, "Opened Roster");
    }

    public static void sendOpenedTaskDetail(AnalyticsSession session)
    {
        sendEvent(session, "opened task detail");
    }

    public static void sendOpenedTasks(AnalyticsSession session)
    {
        sendEvent(session, "Opened Tasks");
    }

    public static void sendOpenedThreads(AnalyticsSession session)
    {
        sendEvent(session, "opened threads");
    }

    /**
     * The posting events follow the same bare-key pattern, and each key names what was posted.
     */
    public static void sendPostedAnnouncements(AnalyticsSession session)
    {
        sendEvent(session, "Posted Announcements");
    }

    public static void sendPostedBlogEntry(AnalyticsSession session)
    {
        sendEvent(session, "Posted Blog Entry");
    }

    public static void sendPostedBlogEntryComment(AnalyticsSession session)
    {
        sendEvent(session, "Posted Blog Entry Comment");
    }

    public static void sendPostedContentItem(AnalyticsSession session)
    {
        sendEvent(session, "Posted Content Item");
    }

    public static void sendPostedJournalEntryComment(AnalyticsSession session)
    {
        sendEvent(session, "Posted Journal Entry Comment");
    }

    public static void sendPostedPost(AnalyticsSession session)
    {
        sendEvent(session, "posted post");
    }
}

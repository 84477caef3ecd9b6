/*
 * Parses a feed response into a FeedIndex. Enrollment elements add a DashboardCourse to the course
 * list and record the course's name and courseid under its bbid. Each feeditem's attributes are
 * held in fields until its end tag, where a FeedItem is built with the course name and courseid
 * looked up by the item's courseid, indexed under that courseid and appended to the full list.
 * Because lookups happen as each item closes, courses must come before the items that refer to
 * them.
 */
package com.melnofen.feed;

import com.melnofen.util.ObjectFactory;
import com.melnofen.util.StringUtils;
import com.melnofen.response.ElementList;
import com.melnofen.response.ResponseHandler;

import java.util.Hashtable;

import org.xml.sax.Attributes;

public class FeedParser extends ResponseHandler {

    private String courseBbid, courseName, courseId, courseRole, enrollmentDate;
    private String feedCourseId, feedItemId, feedType, message, startDate, notificationKey, sourceType, sourceId, contentId;
    private int typeCode;
    protected ElementList feedItems = new ElementList();
    protected ElementList courses = new ElementList();
    protected Hashtable itemsByCourse = new Hashtable();
    /**
     * Both tables map a course bbid to its name or its courseid and are read as each feed item
     * closes.
     */
    private Hashtable courseNames = new Hashtable();
    private Hashtable courseIds = new Hashtable();
    /**
     * When true, "course" elements are read as enrollments; when false, "org" elements.
     */
    protected boolean courseMode;

    private ObjectFactory factory;

    public FeedParser(boolean courseMode, ObjectFactory factory) {
        this.courseMode = courseMode;
        this.factory = factory;
    }

    /**
     * Must run only after indexFeedItem, which still reads feedCourseId.
     */
    protected void clearFeedItemFields() {
        feedCourseId = feedItemId = feedType = message = startDate = notificationKey = sourceType = sourceId = contentId = null;
        typeCode = 0;
    }

    protected void clearCourseFields() {
        courseBbid = courseName = courseId = courseRole = enrollmentDate = null;
    }

    @Override
    public void onStartElement(String elem, String uri, Attributes attribs) {
        if ((courseMode && elem.equals("course")) || (!courseMode && elem.equals("org"))) {
            courseBbid = attribs.getValue("bbid");
            courseName = attribs.getValue("name");
            courseId = attribs.getValue("courseid");
            courseRole = attribs.getValue("role");
            enrollmentDate = attribs.getValue("enrollmentdate");
            if (courseBbid != null && courseName != null) {
                courseNames.put(courseBbid, courseName);
            }
            // A blank courseid is not stored, so items for that course get a null courseKey.
            if (courseBbid != null && !StringUtils.isBlank(courseId)) {
                courseIds.put(courseBbid, courseId);
            }
        }
        else
        if (elem.equals("feeditem")) {
            feedCourseId = attribs.getValue("courseid");
            feedItemId = attribs.getValue("itemid");
            message = attribs.getValue("message");
            startDate = attribs.getValue("startdate");
            notificationKey = attribs.getValue("notificationkey");
            sourceId = attribs.getValue("sourceid");
            contentId = attribs.getValue("contentid");

            // get the feed type and general type code
            feedType = attribs.getValue("type");
            // Types not listed here, or a missing type, fall through to 4.
            if ("ANNOUNCEMENT".equals(feedType)) {
                typeCode = 1;
            } else
            if ("CALENDAR".equals(feedType)) {
                typeCode = 2;
            } else
            if ("TASK".equals(feedType)) {
                typeCode = 3;
            } else {
                typeCode = 4;
            }

            // a known source type overrides the general type code
            sourceType = attribs.getValue("sourcetype");
            // For example, type TASK gives 3, then sourcetype GB changes it to 7; an unlisted
            // sourcetype keeps 3.
            if ("CO".equals(sourceType)) {
                typeCode = 5;
            } else
            if ("CR".equals(sourceType)) {
                typeCode = 6;
            } else
            if ("GB".equals(sourceType)) {
                typeCode = 7;
            } else
            if ("TE".equals(sourceType)) {
                typeCode = 8;
            }
        }
    }

    @Override
    public void onEndElement(String elem, String uri, String qName) {
        // Every enrollment is kept here, with or without a role, and no factory is used for it.
        if ((courseMode && elem.equals("course")) || (!courseMode && elem.equals("org"))) {
            // add the parsed course to the course list
            DashboardCourse course = new DashboardCourse();
            course.setValues(courseBbid, courseName, courseId, courseRole, enrollmentDate);
            courses.addElement(course);
            clearCourseFields();
        } else if (elem.equals("feeditem")) {
            // add the parsed feed item to the feed list
            FeedItem feedItem = (FeedItem)factory.create();
            // Hashtable rejects null keys, so a feeditem without a courseid attribute throws
            // NullPointerException here.
            String cname = (String)courseNames.get(feedCourseId);
            String ckey = (String)courseIds.get(feedCourseId);
            feedItem.populate(feedCourseId, feedItemId, feedType, message, startDate, notificationKey, sourceType, sourceId, contentId, typeCode, cname, ckey);

            // store the feed item in an index by course
            indexFeedItem(feedItem);

            feedItems.addElement(feedItem);
            clearFeedItemFields();
        }
    }

    private void indexFeedItem(FeedItem feedItem) {
        // The list is created on first use for a courseid; putting it back is needed only then and
        // harmless otherwise.
        ElementList items = (ElementList)itemsByCourse.get(feedCourseId);
        if (items == null) {
            items = new ElementList();
        }
        items.add(feedItem);
        itemsByCourse.put(feedCourseId, items);
    }

    @Override
    public Object getData() {
        // Wraps the same lists and table each time, so earlier FeedIndex objects see later
        // parsing.
        return new FeedIndex(courses, feedItems, itemsByCourse);
    }

}

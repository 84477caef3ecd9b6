/*
 * Stores one feed entry that FeedParser fills in a single populate call. courseName and courseKey
 * come from the course whose bbid matched the item's courseid, and are null when no such course
 * was parsed before the item.
 */
package com.melnofen.feed;

public class FeedItem {

    private String courseId, itemId, type, message, startDate, notificationKey, sourceType, sourceId, contentId;
    /**
     * 1 to 4 come from the type attribute (ANNOUNCEMENT, CALENDAR, TASK, anything else); a
     * recognized sourcetype replaces that with 5 to 8.
     */
    private int typeCode;
    private String courseName, courseKey;

    public void populate(String courseId, String itemId, String type, String message, String startDate,
                        String notificationKey, String sourceType, String sourceId, String contentId, int typeCode,
                        String courseName, String courseKey) {
        this.courseId        = courseId;
        this.itemId          = itemId;
        this.type            = type;
        this.message         = message;
        this.startDate       = startDate;
        this.notificationKey = notificationKey;
        this.sourceType      = sourceType;
        this.sourceId        = sourceId;
        this.contentId       = contentId;
        this.typeCode        = typeCode;
        this.courseName      = courseName;
        this.courseKey       = courseKey;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getContentId() {
        return contentId;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseKey() {
        return courseKey;
    }

    @Override
    public String toString() {
        return message;
    }

}

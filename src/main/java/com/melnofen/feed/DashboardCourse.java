package com.melnofen.feed;

/**
 * A course or organization listed on the dashboard, as FeedParser reads it.
 */
public class DashboardCourse
{
    private String bbid;
    private String name;
    private String courseId;

    public void setValues(String bbid, String name, String courseId, String role, String enrollmentDate)
    {
        this.bbid = bbid;
        this.name = name;
        this.courseId = courseId;
    }

    /** the bbid, which feed items name as their course id */
    public String getCourseId()
    {
        return bbid;
    }

    public String getCourseTitle()
    {
        return name;
    }

    /** the course's own id code */
    public String getCourseCode()
    {
        return courseId;
    }
}

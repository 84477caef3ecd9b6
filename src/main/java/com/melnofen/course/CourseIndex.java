/*
 * Bundles the outcome of a CourseParser run: the enrollment list, a bbid-to-name table, display
 * names and capability flags from the response header, and the upload limit and institutional role
 * from setting elements. All values are fixed in the constructor and exposed through getters.
 */
package com.melnofen.course;

import com.melnofen.response.ElementList;

import java.util.Hashtable;
import java.util.Vector;

public class CourseIndex {

    private ElementList courses;
    /**
     * Keys are course bbids and values their names; it also holds enrollments the parser dropped
     * for having no role.
     */
    private Hashtable coursesByBbid;
    private String coursesDisplayName;
    private String orgsDisplayName;
    private boolean supportsAssessments, supportsPushNotifications;
    /**
     * Stays 1024 when no setting element gives a non-blank upload limit.
     */
    private int maxUploadSizeMb;
    private String institutionalRole;

    public CourseIndex(ElementList courses, Hashtable coursesByBbid, String coursesDisplayName,
                       String orgsDisplayName, boolean supportsAssessments, boolean supportsPushNotifications,
                       int maxUploadSizeMb, String institutionalRole) {
        this.courses                  = courses;
        this.coursesByBbid            = coursesByBbid;
        this.coursesDisplayName       = coursesDisplayName;
        this.orgsDisplayName          = orgsDisplayName;
        this.supportsAssessments      = supportsAssessments;
        this.supportsPushNotifications= supportsPushNotifications;
        this.maxUploadSizeMb          = maxUploadSizeMb;
        this.institutionalRole        = institutionalRole;
    }

    public String getCoursesDisplayName() {
        return coursesDisplayName;
    }

    public String getOrgsDisplayName() {
        return orgsDisplayName;
    }

    /**
     * Contains only enrollments that had a role attribute, in document order.
     */
    public Vector getCourses() {
        return courses;
    }

    public boolean supportsAssessments() {
        return supportsAssessments;
    }

    public boolean supportsPushNotifications() {
        return supportsPushNotifications;
    }

    public int getMaxUploadSizeMb() {
        return maxUploadSizeMb;
    }

}

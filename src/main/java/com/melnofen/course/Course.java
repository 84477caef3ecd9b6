/*
 * Holds one enrollment built by CourseParser: populate sets the raw attributes plus the org and
 * availability flags in one call, and roleType is set separately from the parsed role identifier.
 */
package com.melnofen.course;

public class Course {

    private String bbid, name, courseId, role, enrollmentDate, grade;
    private boolean isOrg, isAvailable;
    private String roleType;
    private String locale;

    /**
     * isOrg receives the parser's mode flag rather than an attribute, so every course from one
     * parse has the same value.
     */
    public void populate(String bbid, String name, String courseId, String role, String enrollmentDate,
                         String grade, boolean isOrg, boolean isAvailable, String locale) {
        this.bbid                   = bbid;
        this.name                   = name;
        this.courseId               = courseId;
        this.role                   = role;
        this.enrollmentDate         = enrollmentDate;
        this.grade                  = grade;
        this.isOrg                  = isOrg;
        this.isAvailable            = isAvailable;
        this.locale                 = locale;
    }

    public String getBbid() {
        return bbid;
    }

    public String getName() {
        return name;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getRole() {
        return role;
    }

    public String getGrade() {
        return grade;
    }

    public boolean isOrg() {
        return isOrg;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public String getRoleType() {
        return roleType;
    }

    public String getLocale() {
        return locale;
    }

    /**
     * CourseParser sets this to "Student", "Instructor" or "Unknown"; it stays null until this is
     * called.
     */
    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    @Override
    public String toString() {
        return name;
    }
}

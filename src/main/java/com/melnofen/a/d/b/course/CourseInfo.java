/*
 * Holds a course's identifier, course code, name, description and the member list built by
 * CourseHandler, which contains every member element whatever its role.
 */
package com.melnofen.a.d.b.course;

import com.melnofen.response.ElementList;

import java.util.Vector;

public class CourseInfo {
    private String bbid;
    private String courseId;
	private String courseName;
    private String description;
    private ElementList instructors;

    public CourseInfo(String bbid, String courseId, String courseName, String description, ElementList instructors) {
        this.bbid = bbid;
        this.courseId = courseId;
        this.courseName = courseName;
        this.description = description;
        this.instructors = instructors;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns that member list itself, as a Vector.
     */
    public Vector getInstructors() {
        return instructors;
    }

    @Override
    public String toString() {
        // For example, bbid "b1", code "C1", name "Art" and description "Intro" print as
        // CourseInfoResponse{_bbid='b1', _courseId='C1', _courseName='Art', _description='Intro',
        // _instructors=...}, with the list's own toString at the end.
        return "CourseInfoResponse{" +
                "_bbid='" + bbid + '\'' +
                ", _courseId='" + courseId + '\'' +
                ", _courseName='" + courseName + '\'' +
                ", _description='" + description + '\'' +
                ", _instructors=" + instructors +
                '}';
    }
}

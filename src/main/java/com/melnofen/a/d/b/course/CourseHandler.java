/*
 * Reads a course response into course details plus a list of members. The course element's
 * attributes fill four course fields and are logged. Each member element's attributes are held
 * until its end tag, which builds a Member, appends it and clears them. getData packs the course
 * fields and the member list into a CourseInfo.
 */
package com.melnofen.a.d.b.course;

import com.melnofen.util.ObjectFactory;
import com.melnofen.logging.Logger;
import com.melnofen.response.ElementList;
import com.melnofen.response.ResponseHandler;

import org.xml.sax.Attributes;

public class CourseHandler extends ResponseHandler {
    private String firstName;
    private String lastName;
    private String bbid;
    private String role;

    /**
     * These start as empty strings, so a response with no course element yields empty strings. A
     * course element that lacks an attribute overwrites the field with null, because SAX getValue
     * returns null for absent attributes.
     */
    private String courseBbid = "";
    private String courseCourseId = "";
    private String courseCourseName = "";
    private String courseDescription = "";

    private ElementList members = new ElementList();
    private ObjectFactory factory;

    public CourseHandler(ObjectFactory factory) {
        this.factory = factory;
    }

    private void reset() {
        firstName = null;
        lastName = null;
        bbid = null;
        role = null;
    }

    @Override
    public void onStartElement(String name, String uri, Attributes attributes) {
        if (name.equals("course")) {
            courseBbid = attributes.getValue("bbid");
            courseCourseId = attributes.getValue("courseIdCode");
            courseCourseName = attributes.getValue("courseName");
            courseDescription = attributes.getValue("description");
            Logger.warn("Got <" + courseBbid + "> <" + courseCourseId + "> <" + courseCourseName + "> <" + courseDescription + ">");
        } else if (name.equals("member")) {
            firstName = attributes.getValue("firstname");
            lastName = attributes.getValue("lastname");
            bbid = attributes.getValue("bbid");
            role = attributes.getValue("role");
        }
    }

    @Override
    public void onEndElement(String name, String uri, String text) {
        if (name.equals("member")) {
            // The factory must return a Member here, or the cast throws.
            Member member = (Member) factory.create();
            member.populate(firstName, lastName, bbid, role);
            members.addElement(member);
            reset();
        }
    }

    @Override
    public Object getData() {
        return new CourseInfo(courseBbid, courseCourseId, courseCourseName, courseDescription, members);
    }
}

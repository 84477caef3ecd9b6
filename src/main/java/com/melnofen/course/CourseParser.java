/*
 * Turns course-list response callbacks into a CourseIndex. The mobileresponse element supplies
 * display names and feature flags, and setting elements supply the upload limit and institutional
 * role. Each enrollment element's attributes are held in fields until its end tag, where a Course
 * is made through the factory if a role was present. The fields are reset after every enrollment,
 * and getData packages the accumulated list, table and settings.
 */
package com.melnofen.course;

import com.melnofen.util.NumberParser;
import com.melnofen.util.ObjectFactory;
import com.melnofen.util.StringUtils;
import com.melnofen.logging.Logger;
import com.melnofen.response.ElementList;
import com.melnofen.response.ResponseHandler;

import java.util.Hashtable;

import org.xml.sax.Attributes;

public class CourseParser extends ResponseHandler {

    protected String coursesDisplayName;
    protected String orgsDisplayName;
    protected boolean supportsAssessments;
    protected boolean supportsPushNotifications;
    protected String role;
    private String courseBbid, courseName, courseId, courseRole, enrollmentDate, grade;
    private boolean isAvailable;
    private String locale;
    /**
     * Chooses which element name is treated as an enrollment: "course" when true, "org" when
     * false; it is also copied into each Course's isOrg flag.
     */
    private boolean isOrgMode;
    protected ElementList courses;
    protected Hashtable coursesByBbid;
    private ObjectFactory factory;
    protected int maxUploadSizeMb;
    protected String institutionalRole;

    public CourseParser(boolean isOrgMode, ObjectFactory factory) {
        this.isOrgMode    = isOrgMode;
        this.courses      = new ElementList();
        this.coursesByBbid= new Hashtable();
        this.factory      = factory;
        // Default in megabytes, kept unless a setting element carries a non-blank
        // uploadmaxfilesize.
        this.maxUploadSizeMb= 1024;
        Logger.info("Upload max file size (default): " + maxUploadSizeMb + "MB");
        // Kept unless a setting element has a non-blank institutionalRole.
        this.institutionalRole = "Unknown";
    }

    /**
     * role and isAvailable are left alone because every enrollment start tag assigns them again.
     */
    private void clearCourseFields() {
        courseBbid = courseName = courseId = courseRole = enrollmentDate = grade = null;
        locale = null;
    }

    @Override
    public void onStartElement(String elem, String uri, Attributes attribs) {
        if ((isOrgMode && elem.equals("course")) || (!isOrgMode && elem.equals("org"))) {
            // set up the course fields
            courseBbid      = attribs.getValue("bbid");
            courseName      = attribs.getValue("name");
            courseId        = attribs.getValue("courseid");
            courseRole      = attribs.getValue("role");
            enrollmentDate  = attribs.getValue("enrollmentdate");
            grade           = attribs.getValue("grade");
            String strAvail = attribs.getValue("isAvail");
            // A missing or blank isAvail counts as available; otherwise StringUtils.isTrue
            // decides.
            isAvailable     = (StringUtils.isBlank(strAvail) || StringUtils.isTrue(strAvail));
            // The name is indexed even if the enrollment is later dropped for lacking a role; a
            // repeated bbid replaces the earlier name.
            if (courseBbid != null && courseName != null) {
                coursesByBbid.put(courseBbid, courseName);
            }

            // map the role identifier:
            // S for student, P for instructor, anything else is unknown
            String ri = attribs.getValue("roleIdentifier");
            if ("S".equals(ri)) {
                role = "Student";
            } else
            if ("P".equals(ri)) {
                role = "Instructor";
            } else {
                role = "Unknown";
            }

            locale = attribs.getValue("locale");
        }
        else
        if (elem.equals("mobileresponse")) {
            // initialize the top-level settings
            coursesDisplayName  = attribs.getValue("coursesDisplayName");
            orgsDisplayName     = attribs.getValue("orgsDisplayName");
            supportsAssessments = StringUtils.isTrue(attribs.getValue("assessments3.0"));
            supportsPushNotifications = StringUtils.isTrue(attribs.getValue("pushNotifications"));
        }
        else
        if (elem.equals("setting")) {
            String maxSize = attribs.getValue("uploadmaxfilesize");
            // Blank values are ignored so the default survives; otherwise, for example, "512M"
            // drops its last character and 512 is stored.
            if (StringUtils.isNotBlank(maxSize)) {
                Logger.info("Upload max file size (learn): " + maxSize);
                // the value carries a one-character unit suffix
                maxUploadSizeMb = NumberParser.parseInt(maxSize.substring(0, maxSize.length() - 1));
            }
            String instRole = attribs.getValue("institutionalRole");
            if (StringUtils.isNotBlank(instRole)) {
                institutionalRole = instRole;
            }
        }
    }

    @Override
    public void onEndElement(String elem, String uri, String qName) {
        // Uses the same mode-dependent match as the start tag, so only enrollments opened there
        // are closed here.
        if ((isOrgMode && elem.equals("course")) || (!isOrgMode && elem.equals("org"))) {
            // add the parsed course to the course list
            if (courseRole == null) {
                // log it and ignore the course since it doesn't have a role
                Logger.warn("Got enrollment with no role, ignoring. <" + courseName + "> <" + courseBbid + "> <" + courseId + ">");
            } else {
                // The factory must return this package's Course, or the cast throws
                // ClassCastException.
                Course course = (Course)factory.create();
                course.populate(courseBbid, courseName, courseId, courseRole, enrollmentDate, grade, isOrgMode, isAvailable, locale);
                course.setRoleType(role);
                courses.addElement(course);
            }
            // Runs for dropped enrollments too, so a role-less entry cannot pass its values to the
            // next one.
            clearCourseFields();
        }
    }

    @Override
    public Object getData() {
        // Each call wraps the same list and table, so later parsing also changes results returned
        // earlier.
        return new CourseIndex(courses, coursesByBbid, coursesDisplayName, orgsDisplayName,
                supportsAssessments, supportsPushNotifications, maxUploadSizeMb, institutionalRole);
    }

}

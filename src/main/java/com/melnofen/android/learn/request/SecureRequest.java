/*
 * Course index result that RequestTask returns when its constructor flag is true; it passes its
 * eight arguments straight to CourseIndex and adds nothing else.
 */
package com.melnofen.android.learn.request;

import com.melnofen.response.ElementList;
import com.melnofen.course.CourseIndex;

import java.util.Hashtable;

/** 
 * Course index result built by {@link RequestTask} when its flag is set. 
 */
public class SecureRequest extends CourseIndex {

    public SecureRequest(ElementList courses,
                         Hashtable coursesByCourseId,
                         String coursesDisplayName,
                         String orgsDisplayName,
                         boolean supportsProjects,
                         boolean supportsAnnouncements,
                         int maxFileUploadSize,
                         String instrRoleName) {
        // Keep argument order identical to PlainRequest so RequestTask can build either from the
        // same values.
        super(courses, coursesByCourseId, 
              coursesDisplayName, orgsDisplayName, 
              supportsProjects, supportsAnnouncements, maxFileUploadSize,
              instrRoleName);
    }
}

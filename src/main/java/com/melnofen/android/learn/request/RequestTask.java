/*
 * Course parser whose getData first records two parsed values in CourseNavigator, then wraps the
 * parsed course data in SecureRequest or PlainRequest depending on the flag given at construction.
 * Both result classes take the same eight arguments in the same order.
 */
package com.melnofen.android.learn.request;

import com.melnofen.android.learn.util.CourseNavigator;
import com.melnofen.util.ObjectFactory;
import com.melnofen.course.CourseParser;

/**
 * Course parser that picks its result class by the constructor flag.
 */
public class RequestTask extends CourseParser {

    /**
     * Selects which result class {@link #getData()} builds. 
     */
    private boolean secure;

    public RequestTask(boolean parseCourseIndex, ObjectFactory dpoF) {
        super(parseCourseIndex, dpoF);
        // The same flag goes to the parent parser and later picks the result class.
        this.secure = parseCourseIndex;
    }
    
    /** 
     * Builds the result object.
     *  
     * @return the result object
     */
    @SuppressWarnings("unchecked")
    @Override
    public Object getData() {
    	// These static setters run on every getData call, before the result object is built.
    	CourseNavigator.setCourseBbid(institutionalRole);
    	CourseNavigator.setCourseToolType(maxUploadSizeMb);
        // Example: constructed with true, getData returns a SecureRequest; with false, a
        // PlainRequest holding identical values.
        return (secure)
                ? new SecureRequest(
                        courses,
                        coursesByBbid,
                        coursesDisplayName,
                        orgsDisplayName,
                        supportsAssessments,
                        supportsPushNotifications,
                        maxUploadSizeMb,
                        institutionalRole)
                : new PlainRequest(
                        courses,
                        coursesByBbid,
                        coursesDisplayName,
                        orgsDisplayName,
                        supportsAssessments,
                        supportsPushNotifications,
                        maxUploadSizeMb,
                        institutionalRole);
    }

}

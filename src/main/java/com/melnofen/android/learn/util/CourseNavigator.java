package com.melnofen.android.learn.util;

import android.app.Activity;
import android.content.Intent;

import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.learn.activity.CoursesOrgsTabActivity;
import com.melnofen.logging.Logger;
import com.melnofen.school.config.School;
import com.melnofen.util.SchoolStatus;
import com.melnofen.util.StringUtils;

import java.io.Closeable;

import javax.net.ssl.SSLException;

/**
 * Opens the courses and organizations tab. When the school flags certificate trouble, the
 * certificate is checked first.
 */
public class CourseNavigator {
    /** The course BBID. */
    private static String courseBbid;

    private static int courseToolType;

    /**
     * Sets the course BBID
     * @param courseBbid the course BBID
     */
    public static void setCourseBbid(final String courseBbid) {
        CourseNavigator.courseBbid = courseBbid;
    }

    public static void setCourseToolType(final int courseToolType) {
        CourseNavigator.courseToolType = courseToolType;
    }

    /**
     * Check if the user can validate the SSL cert for this host. If they can't - show the message dialog.
     * Otherwise open the courses activity.
     */
    public static void checkSslAndOpen(final Activity activity, final boolean hasCommunity) {
        final School school = DataCallUtil.getSchoolInfo2();
        boolean showBb2AndroidBefore22Message = hasCommunity && school.isAndroidBefore22InvalidCA();
        try {
            if (showBb2AndroidBefore22Message) {
                String certCheckUrl = school.getAndroidBefore22CertUrl();
                // An empty check URL falls back to the school host.
                if (StringUtils.isEmpty(certCheckUrl)) {
                    certCheckUrl = DataCallUtil.getHostString(activity);
                }
                final Closeable certStream = DataCallUtil.getStream(certCheckUrl); // throws SSLException when the certificate can't be verified
                if (certStream != null) {
                    certStream.close();
                }
                // the certificate was accepted
                showBb2AndroidBefore22Message = false;
            }
        }
        catch (Exception e) {
            // getStream rethrows the SSLException unchecked, so it is told apart here.
            if (!(e instanceof SSLException)) {
                // Unexpected errors open the courses, so only an SSLException leads to the certificate
                // message.
                Logger.error("Got unexpected exception trying to test the SSL goodness. Allow? " + e.getMessage(), e);
                showBb2AndroidBefore22Message = false;
            }
            // else expected. SSL is broken. this will allow us to display the message.
        }

        if (showBb2AndroidBefore22Message) {
            // explain the certificate problem to the user
            activity.showDialog(3007);
        }
        else {
            // Community is read from the school here, not from the hasCommunity argument.
            openCourses(activity, SchoolStatus.isReady(school));
        }
    }

    /**
     * Opens the courses list activity.
     */
    public static void openCourses(final Activity activity, final boolean hasCommunity) {
        // -1 and null mean the tab is not opened from a notification.
        openCoursesOrgsTab(activity, hasCommunity, false, null, null, -1, null);
    }


    public static void openCoursesOrgsTab(final Activity activity, final boolean hasCommunity, boolean isFromNotification, String notificationCourseBbid, String notificationCourseName, int notificationCourseToolType, String notificationCourseToolId) {
        final Intent intent = activity.getIntent();
        final boolean collectResult = intent.getBooleanExtra("collect_result_for_shortcut", false);
        final Intent coursesIntent = new Intent(activity, CoursesOrgsTabActivity.class);

        coursesIntent.putExtra("has_community", hasCommunity);
        coursesIntent.putExtra("collect_result_for_shortcut", collectResult);
        coursesIntent.putExtra("is_from_notification", isFromNotification);
        coursesIntent.putExtra("course_bbid", notificationCourseBbid);
        coursesIntent.putExtra("course_name", notificationCourseName);
        coursesIntent.putExtra("extra_course_tool_type", notificationCourseToolType);
        coursesIntent.putExtra("extra_course_tool_id", notificationCourseToolId);
        // Request code 1785 identifies this result in the caller's onActivityResult.
        activity.startActivityForResult(coursesIntent, 1785);
    }
}

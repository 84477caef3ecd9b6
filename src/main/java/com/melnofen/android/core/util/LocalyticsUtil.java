package com.melnofen.android.core.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;

import com.melnofen.android.core.activity_helpers.LocalyticsAware;
import com.melnofen.logging.Logger;
import com.melnofen.school.config.School;
import com.melnofen.util.StringUtils;
import com.c.a.e;

import java.util.HashMap;
import java.util.Map;

/**
 * Util class for logging Localytics events and attributes.
 *
 */
public class LocalyticsUtil
{
    /**
     * Gets the Localytics key being used. This depends on the type of Release.
     */
    public static String getLocalyticsKey()
    {
        // Returns the name of the key, chosen by whether this is an internal release.
        return HostConfig.isInternalRelease() ? "LOCALYTICS_INTERNAL_APP_KEY" : "LOCALYTICS_RELEASE_APP_KEY";
    }

    /**
     * Logs with no attributes; a fresh map is created further down.
     */
    public static void logEvent(LocalyticsAware activity, String eventName, String eventValue)
    {
        logEventWithAttributes(activity, eventName, eventValue, null);
    }

    /**
     * Logs an event to Localytics.
     *
     * @param activity The activity that should be used to get the session.
     * @param eventName The name of the event to log.
     * @param eventValue The value of the event to log.
     * @param attributes a map of attributes to log.
     */
    public static void logEventWithAttributes(LocalyticsAware activity, String eventName, String eventValue, Map attributes)
    {
        // The activity may have no session, in which case the event is skipped.
        final e session = activity.getLocalyticsSession();
        logEventWithSession(session, eventName, eventValue, attributes);
    }

    /**
     * Logs an event to Localytics.
     *
     * @param session The session that we should use to log.
     * @param eventName The name of the event to log.
     * @param eventValue The value of the event to log.
     * @param attributes a map of attributes to log.
     */
    public static void logEventWithSession(e session, String eventName, String eventValue, Map attributes)
    {
        // Exceptions are logged and not rethrown, so a failed log does not reach the caller.
        try
        {
            // Nothing is logged while in the central module.
            if (!NavigationUtils.isInCentralModule())
            {
                // A map passed in is modified: userRole and schoolId are added to it when absent.
                if (attributes == null)
                {
                    attributes = new HashMap();
                }

                if (!attributes.containsKey("userRole"))
                {
                    // eventValue is the key for the role lookup; a null eventValue gives Unknown.
                    attributes.put("userRole", (eventValue != null) ? UserRoleCache.getUserRole(eventValue) : "Unknown");
                }

                String schoolId = (String) attributes.get("schoolId");
                // An empty schoolId is replaced by the cached school's id, or Unknown.
                if (StringUtils.isEmpty(schoolId))
                {
                    // If not passed in, check user cache
                    School school = DataCallUtil.getSchoolInfo2();
                    schoolId = (school != null) ? school.getId() : null;
                    schoolId = StringUtils.isEmpty(schoolId) ? "Unknown" : schoolId;
                    attributes.put("schoolId", schoolId);
                }

                // Attributes are filled in even when there is no session to log them.
                if (session != null)
                {
                    if (Logger.isEnabled())
                    {
                        Log.v("Localytics", "Logging event: " + eventName + " values: " + ((attributes != null) ? attributes.toString() : "none"));
                    }
                    session.a(eventName, attributes);
                }
                else
                {
                    if (Logger.isEnabled())
                    {
                        Log.w("Localytics", "Logging event skipped: " + eventName + " reason: " + " no session available");
                    }
                }
            }
        }
        catch (Exception e)
        {
            Logger.error("Problem logging event", e);
        }
    }

    /**
     * Gets the Length bucket. The limits are as follows:
     * <br>
     * 0 - 25 characters: "0 - 25"<br>
     * 26 - 50 characters: "26 - 50"<br>
     * 51 - 100 characters: "51 - 100"<br>
     * 101 - 200 characters: "101 - 200"<br>
     * 201 - 400 characters: "201 - 400"<br>
     * 401 - 800 characters: "401 - 800"<br>
     * 801 - 1,600 characters: "801 - 1600"<br>
     * 1,601 - 3,200 characters: "1601 - 3200"<br>
     * 3,201+ characters: "3200+"<br>
     * <br>
     * @param text text to get length bucket for.
     * @return String length bucket value.
     */
    public static String getLengthBucket(String text)
    {
        // Null counts as length 0. Example: 25 chars gives "0 - 25" and 26 gives "26 - 50".
        final int length = (text != null) ? text.length() : 0;

        return length < 26 ? "0 - 25" : length < 51 ? "26 - 50" : length < 101 ? "51 - 100" : length < 201 ? "101 - 200" : length < 401 ? "201 - 400" : length < 801 ? "401 - 800" : length < 1601 ? "801 - 1600" : length < 3201 ? "1601 - 3200" : "3200+";
    }

    /**
     * Gets the Size bucket. The limits are as follows:
     * <br>
     * 0 - 500KB: "0 - 500KB" <br>
     * 500.001KB - 1MB: "500.001KB - 1MB" <br>
     * 1.001MB - 2MB: "1.001MB - 2MB" <br>
     * 2.001MB - 4MB: "2.001MB - 4MB" <br>
     * 4.001MB - 8MB: "4.001MB - 8MB" <br>
     * 8.001MB+: "8.001MB+" <br>
     * <br>
     * @param size size in bytes to get size bucket for.
     * @return String size bucket value.
     */
    public static String getSizeBucket(long size)
    {
        // The long size is compared as a float. Example: 1.001F * 1024 * 1024 is about
        // 1,049,624.6, so sizes up to 1,049,624 bytes give "500.001KB - 1MB". Sizes below 512,000
        // bytes fall in the first bucket.
        return size < 512 * 1000 ? "0 - 500KB" : size < 1.001F * 1024 * 1024 ? "500.001KB - 1MB" : size < 2.001F * 1024 * 1024 ? "1.001MB - 2MB" : size < 4.001F * 1024 * 1024 ? "2.001MB - 4MB" : size < 8.001F * 1024 * 1024 ? "4.001MB - 8MB" : "8.001MB+";
    }

    /**
     * Gets the Orientation bucket. The orientations are as follows:
     * <br>
     * Configuration.ORIENTATION_PORTRAIT: "Portrait"<br>
     * Configuration.ORIENTATION_SQUARE: "Portrait"<br>
     * Configuration.ORIENTATION_LANDSCAPE: "Landscape"<br>
     * any other value: "Unknown"<br>
     * <br>
     * @param activity Activity to get orientation for.
     * @return String orientation bucket value.
     */
    public static String getOrientationName(Activity activity)
    {
        final int orientation = activity.getResources().getConfiguration().orientation;

        // ORIENTATION_SQUARE is reported as Portrait; undefined or other values give Unknown.
        return (orientation == Configuration.ORIENTATION_PORTRAIT) || (orientation == Configuration.ORIENTATION_SQUARE) ? "Portrait" : orientation == Configuration.ORIENTATION_LANDSCAPE ? "Landscape" : "Unknown";
    }

    /**
     * Gets the Percent bucket. The limits are as follows:
     * <br>
     * 0 - 25%: "0 - 25" <br>
     * 26 - 50%: "26 - 50" <br>
     * 51 - 75%: "51 - 75" <br>
     * 76 - 90%: "76 - 90" <br>
     * 91 - 100%: "91 - 100" <br>
     * <br>
     * @param percent percent to get percent bucket for.
     * @return String percent bucket value.
     */
    public static String getPercentBucket(float percent)
    {
        // Rounds first: 25.4 gives "0 - 25" and 25.5 gives "26 - 50". Negatives land in the first
        // bucket and values over 100 in the last.
        final float roundedPercent = Math.round(percent);

        return roundedPercent < 26 ? "0 - 25" : roundedPercent < 51 ? "26 - 50" : roundedPercent < 76 ? "51 - 75" : roundedPercent < 91 ? "76 - 90" : "91 - 100";
    }

    /**
     * Gets the Count bucket. The limits are as follows:
     * <br>
     * 0 - 5 Count: "0 - 5" <br>
     * 6 - 10  Count: "6 - 10" <br>
     * 11 - 20  Count: "11 - 20" <br>
     * 21 - 40  Count: "21 - 40" <br>
     * 41 + Count: "41+" <br>
     * <br>
     * @param count count to get count bucket for.
     * @return String count bucket value.
     */
    public static String getCountBucket(int count)
    {
        // Zero and negative counts fall in "0 - 5".
        return count < 6 ? "0 - 5" : count < 11 ? "6 - 10" : count < 21 ? "11 - 20" : count < 41 ? "21 - 40" :"41+";
    }

    /**
     * Gets the Duration bucket. The limits are as follows:
     * <br>
     * 0 - 15 seconds: "0-15 seconds" <br>
     * 16 - 60 seconds: "16-60 seconds" <br>
     * 1 minute - 5 minutes: "1-5 minutes" <br>
     * 5 minutes - 10 minutes: "5-10 minutes" <br>
     * 10 minutes - 30 minutes: "10-30 minutes" <br>
     * 30 minutes - 60 minutes: "30-60 minutes" <br>
     * 1 hour - 4 hours: "1-4 hours" <br>
     * 4 hours - 24 hours: "4-24 hours" <br>
     * more than 24 hours: "24+ hours" <br>
     * <br>
     * @param duration milliseconds to get duration bucket for.
     * @return String duration bucket value.
     */
    public static String getDurationBucket(long duration)
    {
        // Integer division drops partial seconds: 15,999 ms is 15 s, giving "0-15 seconds".
        // Exactly 60 s already gives "1-5 minutes".
        final long durationInSeconds = duration / 1000;

        return (durationInSeconds < 16) ? "0-15 seconds" : (durationInSeconds < 60) ? "16-60 seconds" :
                (durationInSeconds < 300) ? "1-5 minutes" : (durationInSeconds < 600) ? "5-10 minutes" :
                        (durationInSeconds < 1800) ? "10-30 minutes" : (durationInSeconds < 3600) ? "30-60 minutes" :
                                (durationInSeconds < 14400) ? "1-4 hours" : (durationInSeconds < 86400) ? "4-24 hours" : "24+ hours";
    }

    /**
     * Gets the Repeat Count bucket. The limits are as follows:
     * <br>
     * 1 Repeat: "1" <br>
     * 2 Repeats: "2" <br>
     * 3 Repeats: "3" <br>
     * 4 Repeats: "4" <br>
     * 5 Repeats: "5" <br>
     * 6 - 10 Repeats: "6 - 10" <br>
     * 11+ Repeats: "11+" <br>
     * <br>
     * @param repeatCount number of repeats to get repeat count bucket for.
     * @return String repeat count bucket value.
     */
    public static String getRepeatCountBucket(int repeatCount)
    {
        // Zero and negative counts are reported as "1".
        return repeatCount < 2 ? "1" : repeatCount < 3 ? "2" : repeatCount < 4 ? "3" : repeatCount < 5 ? "4" : repeatCount < 6 ? "5" : repeatCount < 11 ? "6 - 10" : "11+";
    }
}

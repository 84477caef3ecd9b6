/*
 * Starts the app's feature screens by class name. Each public start method fixes a target activity
 * and its extras, then calls startActivityInternal, startActivityForResultInternal or
 * startActivityForResultWithAction, and all three get their Intent from buildIntent. buildIntent
 * resolves the activity class by reflection, so a target that cannot be loaded produces a logged
 * error and no launch rather than a crash. Search text goes through sanitizeQuery before it
 * becomes the "query" or "search_display" extra. The only state the class keeps is a static
 * initialized flag, read by isInitialized and set by markInitialized.
 */
package com.melnofen.android.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import com.melnofen.logging.Logger;
import com.melnofen.util.StringUtils;

public class ActivityLauncher
{

    /**
     * Starts false and only markInitialized sets it. Nothing in this class resets it, so it stays
     * true for as long as the class stays loaded.
     */
    private static boolean initialized = false;

    /**
     * Sanitize query when search text is passed in directly to an activity to
     * perform search operations. Uses URLDecoder.decode() on the query, which
     * means special characters like + will be interpreted as escape characters.
     */
    private static String sanitizeQuery(String rawQuery)
    {
        // Starting from the raw text means null, empty and undecodable input are all returned
        // unchanged.
        String cleanQuery = rawQuery;

        // Empty input skips both decoding and logging. Example: "coffee+shop" decodes to "coffee
        // shop", because URLDecoder turns '+' into a space and "%xx" sequences into characters.
        if (!StringUtils.isEmpty(rawQuery)) {
            try {
                cleanQuery = URLDecoder.decode(rawQuery, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this branch is not expected to run;
                // if it does, it falls back to the raw text.
                cleanQuery = rawQuery;
            } catch (IllegalArgumentException e) {
                // Text with a malformed escape such as a lone '%' is kept as typed.
                cleanQuery = rawQuery;
            }

            // Logs both forms so a decoding surprise, such as a typed '+' turning into a space,
            // shows up in the log.
            Logger.info("Original query <" + rawQuery + "> sanitized <" + cleanQuery
                + ">");
        }

        return cleanQuery;
    }

    /**
     * Launches from any Context with String extras only; a null list adds no extras.
     */
    public static void startActivityWithExtras(Context ctx, String activity, List<KeyType<String, String>> stringExtras)
    {
        startActivityInternal(ctx, activity, stringExtras, null, null, null);
    }

    /**
     * Launches with a single Bundle stored under parentExtraKey; a null Bundle leaves the Intent
     * with no extras.
     */
    public static void startActivityWithBundle(Context ctx, String activity, String parentExtraKey, Bundle parentExtra)
    {
        startActivityInternal(ctx, activity, null, null, parentExtraKey,
            parentExtra);
    }

    /**
     * Shared path for plain launches. It starts the Intent only when buildIntent succeeded, so an
     * unknown class name is silent apart from the error log.
     */
    private static void startActivityInternal(Context ctx, String activity, List<KeyType<String, String>> stringExtras, List<KeyType<String, Serializable>> serializableExtras,
                                              String bundleKey, Bundle bundle)
    {
        Intent intent = buildIntent(ctx, activity, null, stringExtras,
            serializableExtras, bundleKey, bundle);

        if (intent != null) {
            ctx.startActivity(intent);
        }
    }

    /**
     * Same as startActivityInternal but uses startActivityForResult, so the result returns to the
     * calling Activity's onActivityResult tagged with requestCode.
     */
    private static void startActivityForResultInternal(Activity activity,
        String newActivity, List<KeyType<String, String>> stringExtras,
        List<KeyType<String, Serializable>> serializableExtras,
        String bundleKey, Bundle bundle, int requestCode)
    {
        Intent intent = buildIntent(activity, newActivity, null, stringExtras,
            serializableExtras, bundleKey, bundle);
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Variant of startActivityForResultInternal that also sets an Intent action; a null action
     * leaves the Intent without one. The directory launchers use it with requestCode 0.
     */
    private static void startActivityForResultWithAction(Activity activity,
        String newActivity, String action,
        List<KeyType<String, String>> stringExtras,
        List<KeyType<String, Serializable>> serializableExtras,
        String bundleKey, Bundle bundle, int requestCode)
    {
        Intent intent = buildIntent(activity, newActivity, action, stringExtras,
            serializableExtras, bundleKey, bundle);
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Builds an explicit Intent in a fixed order: class, optional action, String extras,
     * Serializable extras, then the Bundle. Intent.putExtra replaces an existing key, so on a
     * duplicate key a later group wins, and within one list the last pair with that key wins.
     * Returns null only when the class name cannot be loaded.
     */
    private static Intent buildIntent(Context ctx, String newActivity,
        String action, List<KeyType<String, String>> stringExtras,
        List<KeyType<String, Serializable>> serializableExtras,
        String bundleKey, Bundle bundle)
    {
        Intent intent = null;
        try {
            // Resolving by name lets this core class start activities in feature packages without
            // a compile-time reference to them. The name must be fully qualified.
            Class uiClass = Class.forName(newActivity);
            intent = new Intent(ctx, uiClass);

            if (action != null) {
                intent.setAction(action);
            }

            if (stringExtras != null) {
                // Each pair's key and value go in as given, so a null value is stored as a null
                // extra.
                for (KeyType<String, String> keyTypes : stringExtras) {
                    intent.putExtra(keyTypes.getKey(), keyTypes.getValue());
                }
            }

            if (serializableExtras != null) {
                for (KeyType<String, Serializable> keyTypes : serializableExtras) {
                    intent.putExtra(keyTypes.getKey(), keyTypes.getValue());
                }
            }

            // The Bundle is attached only when it is non-null, under bundleKey as given.
            if (bundle != null) {
                intent.putExtra(bundleKey, bundle);
            }

        } catch (ClassNotFoundException e) {
            // ClassNotFoundException is the only failure handled here. The Intent stays null, and
            // callers then skip the launch.
            Logger.error("Unable to load Activity", e);
        }

        return intent;
    }

    /**
     * No extras, so the courses screen opens in its default state.
     */
    public static void startCoursesMain(Context context)
    {
        startActivityWithExtras(context,
            "com.melnofen.android.courses.activity.CoursesMainActivity", null);
    }

    /**
     * Passes the decoded query as the single "query" extra; for example, "math+101" arrives as
     * "math 101".
     */
    public static void startCoursesMainWithQuery(Context context, String query)
    {
        startActivityWithExtras(context,
            "com.melnofen.android.courses.activity.CoursesMainActivity",
            CollectionUtils.listOf(CollectionUtils.pair("query",
                sanitizeQuery(query))));
    }

    /**
     * The query and the display text are decoded separately and become the "query" and
     * "search_display" extras.
     */
    public static void startCoursesMainWithSearch(Context context,
        String query, String searchDisplay)
    {
        startActivityWithExtras(context,
            "com.melnofen.android.courses.activity.CoursesMainActivity",
            CollectionUtils.listOf(CollectionUtils.pair("query",
                sanitizeQuery(query)), CollectionUtils.pair(
                "search_display", sanitizeQuery(searchDisplay))));
    }

    public static void startDirectoryMain(Activity activity)
    {
        startActivityWithExtras(activity,
            "com.melnofen.android.directory.activity.DirectoryMainActivity",
            null);
    }

    /**
     * Unlike the other query launchers, this starts for a result with requestCode 0 and the
     * caller's action, so it needs an Activity rather than a Context. A null action sets none.
     */
    public static void startDirectoryMainWithQuery(Activity activity,
        String query, String action)
    {
        startActivityForResultWithAction(
            activity,
            "com.melnofen.android.directory.activity.DirectoryMainActivity",
            action,
            CollectionUtils.listOf(CollectionUtils.pair("query",
                sanitizeQuery(query))), null, null, null, 0);
    }

    /**
     * Directory search uses the same result-returning launch as startDirectoryMainWithQuery and
     * adds the decoded "search_display" extra.
     */
    public static void startDirectoryMainWithSearch(Activity activity,
        String query, String searchDisplay, String action)
    {
        startActivityForResultWithAction(
            activity,
            "com.melnofen.android.directory.activity.DirectoryMainActivity",
            action,
            CollectionUtils.listOf(CollectionUtils.pair("query",
                sanitizeQuery(query)), CollectionUtils.pair(
                "search_display", sanitizeQuery(searchDisplay))),
            null, null, null, 0);
    }

    public static void startEventsCalendarList(Activity activity)
    {
        startActivityWithExtras(activity,
            "com.melnofen.android.events.activity.EventsCalendarListActivity",
            null);
    }

    /**
     * Events search opens EventsSearchActivity rather than the calendar list, with the same two
     * decoded extras.
     */
    public static void startEventsSearch(Context context, String query,
        String searchDisplay)
    {
        startActivityWithExtras(context,
            "com.melnofen.android.events.activity.EventsSearchActivity",
            CollectionUtils.listOf(CollectionUtils.pair("query",
                sanitizeQuery(query)), CollectionUtils.pair(
                "search_display", sanitizeQuery(searchDisplay))));
    }

    /**
     * Sends the event fields as String extras exactly as passed, without sanitizeQuery. The color
     * code is boxed as an Integer so it fits the Serializable list, and the caller's Bundle goes
     * under "PARENT_EXTRAS". Null field values are stored as they are.
     */
    public static void startEventsOldDetail(Context context, int eventColorCode,
        String eventsId, String eventsTitle, String eventsLocation,
        String startDate, String endDate, String isAllDayString,
        String dateForDisplay, Bundle extras)
    {
        startActivityInternal(context,
            "com.melnofen.android.events.activity.EventsOldDetailActivity",
            CollectionUtils.listOf(CollectionUtils.pair("event_id", eventsId),
                CollectionUtils.pair("event_title", eventsTitle),
                CollectionUtils.pair("event_location", eventsLocation),
                CollectionUtils.pair("event_start_date", startDate),
                CollectionUtils.pair("event_end_date", endDate),
                CollectionUtils.pair("event_is_all_day_string",
                    isAllDayString),
                CollectionUtils.pair("event_date_for_display",
                    dateForDisplay)),
            CollectionUtils.listOf(CollectionUtils.pair("event_color_code",
                Integer.valueOf(eventColorCode))), "PARENT_EXTRAS", extras);

    }

    /**
     * Same extras as startEventsOldDetail, but started for a result with the caller's requestCode.
     */
    public static void startEventsOldDetailForResult(Activity activity,
        int eventColorCode, String eventsId, String eventsTitle,
        String eventsLocation, String startDate, String endDate,
        String isAllDayString, String dateForDisplay, int requestCode,
        Bundle extras)
    {
        startActivityForResultInternal(activity,
            "com.melnofen.android.events.activity.EventsOldDetailActivity",
            CollectionUtils.listOf(CollectionUtils.pair("event_id", eventsId),
                CollectionUtils.pair("event_title", eventsTitle),
                CollectionUtils.pair("event_location", eventsLocation),
                CollectionUtils.pair("event_start_date", startDate),
                CollectionUtils.pair("event_end_date", endDate),
                CollectionUtils.pair("event_is_all_day_string",
                    isAllDayString),
                CollectionUtils.pair("event_date_for_display",
                    dateForDisplay)),
            CollectionUtils.listOf(CollectionUtils.pair("event_color_code",
                Integer.valueOf(eventColorCode))), "PARENT_EXTRAS", extras,
            requestCode);
    }

    public static void startLibraryMain(Activity activity)
    {
        startActivityWithExtras(activity,
            "com.melnofen.android.library.activity.LibraryMainActivity", null);
    }

    /**
     * Library search with a query only; just startLibraryMainWithSearch adds the display text
     * extra.
     */
    public static void startLibraryMainWithQuery(Context context, String query)
    {
        startActivityWithExtras(context,
            "com.melnofen.android.library.activity.LibraryMainActivity",
            CollectionUtils.listOf(CollectionUtils.pair("query",
                sanitizeQuery(query))));
    }

    public static void startLibraryMainWithSearch(Context context,
        String query, String searchDisplay)
    {
        startActivityWithExtras(context,
            "com.melnofen.android.library.activity.LibraryMainActivity",
            CollectionUtils.listOf(CollectionUtils.pair("query",
                sanitizeQuery(query)), CollectionUtils.pair(
                "search_display", sanitizeQuery(searchDisplay))));
    }

    public static void startMapsSelector(Activity activity)
    {
        startActivityWithExtras(activity,
            "com.melnofen.android.maps.activity.MapsMapSelectorActivity",
            null);
    }

    public static void startMapsSelectorWithQuery(Context context, String query)
    {
        startActivityWithExtras(context,
            "com.melnofen.android.maps.activity.MapsMapSelectorActivity",
            CollectionUtils.listOf(CollectionUtils.pair("query",
                sanitizeQuery(query))));
    }

    public static void startMapsSelectorWithSearch(Context context,
        String query, String searchDisplay)
    {
        startActivityWithExtras(context,
            "com.melnofen.android.maps.activity.MapsMapSelectorActivity",
            CollectionUtils.listOf(CollectionUtils.pair("query",
                sanitizeQuery(query)), CollectionUtils.pair(
                "search_display", sanitizeQuery(searchDisplay))));
    }

    /**
     * Hands a Bundle of location data to the maps selector under "event_locations_info", with no
     * query extras.
     */
    public static void startMapsSelectorWithLocations(Context context,
        Bundle locationsInfo)
    {
        startActivityWithBundle(context,
            "com.melnofen.android.maps.activity.MapsMapSelectorActivity",
            "event_locations_info", locationsInfo);
    }

    public static void startNewsMain(Activity activity)
    {
        startActivityWithExtras(activity,
            "com.melnofen.android.news.activity.NewsMainActivity", null);
    }

    public static void startNewsMainWithQuery(Context context, String query)
    {
        startActivityWithExtras(context,
            "com.melnofen.android.news.activity.NewsMainActivity",
            CollectionUtils.listOf(CollectionUtils.pair(
                "query", sanitizeQuery(query))));
    }

    public static void startNewsMainWithSearch(Context context, String query,
        String searchDisplay)
    {
        startActivityWithExtras(context,
            "com.melnofen.android.news.activity.NewsMainActivity", CollectionUtils.listOf(
                CollectionUtils.pair("query",
                    sanitizeQuery(query)), CollectionUtils.pair(
                    "search_display",
                    sanitizeQuery(searchDisplay))));
    }

    public static void startPhotosMain(Activity activity)
    {
        startActivityWithExtras(activity,
            "com.melnofen.android.photos.activity.PhotosMainActivity", null);
    }

    /**
     * This class has no query-only photos launcher; this one always sends both extras.
     */
    public static void startPhotosMainWithSearch(Context context,
        String query, String searchDisplay)
    {
        startActivityWithExtras(context,
            "com.melnofen.android.photos.activity.PhotosMainActivity",
            CollectionUtils.listOf(CollectionUtils.pair("query",
                sanitizeQuery(query)), CollectionUtils.pair(
                "search_display", sanitizeQuery(searchDisplay))));
    }

    public static void startVideosMain(Activity activity)
    {
        startActivityWithExtras(activity,
            "com.melnofen.android.tube.activity.VideosMainActivity", null);
    }

    public static void startVideosMainWithSearch(Context context,
        String query, String searchDisplay)
    {
        startActivityWithExtras(context,
            "com.melnofen.android.tube.activity.VideosMainActivity", CollectionUtils.listOf(
                CollectionUtils.pair("query",
                    sanitizeQuery(query)), CollectionUtils.pair(
                    "search_display",
                    sanitizeQuery(searchDisplay))));
    }

    public static void startEmergencyMain(Activity activity)
    {
        startActivityWithExtras(activity,
            "com.melnofen.android.emergency.activity.EmergencyMainActivity",
            null);
    }

    public static void startAthleticsList(Activity activity)
    {
        startActivityWithExtras(activity,
            "com.melnofen.android.athletics.activity.AthleticsListActivity",
            null);
    }

    /**
     * Reports whether markInitialized has run. The flag is static, so every caller in the process
     * sees the same value.
     */
    public static boolean isInitialized()
    {
        return initialized;
    }

    /**
     * One-way switch: no method here clears the flag.
     */
    public static void markInitialized()
    {
        initialized = true;
    }
}

/*
 * Opens three event screens: a single event or category view, search results, and events around
 * the user. Each method builds an explicit Intent for one activity class, copies its arguments
 * into extras under fixed string keys, and starts it from the passed activity. Nothing is
 * returned, and no result is expected back.
 */
package com.melnofen.android.events.navigation;

import android.app.Activity;
import android.content.Intent;

import com.melnofen.android.events.activity.EventsAroundMeActivity;
import com.melnofen.android.events.activity.EventsEventActivity;
import com.melnofen.android.events.activity.EventsSearchActivity;

public class EventsNavigator
{
    public static void startEventActivity(Activity activity, boolean displayAllEvents, String calendarId, String categoryId, String categoryName, String parentCategoryId, int colorCode, String initialDateString)
    {
        Intent intent = new Intent(activity, EventsEventActivity.class);
        // The calendarId argument goes under the "calendar_name" key, the same key the other two
        // methods use for their calendarName argument.
        intent.putExtra("calendar_name", calendarId);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("category_name", categoryName);
        intent.putExtra("parent_category_id", parentCategoryId);
        // Stored as an int extra and the next one as a boolean extra, so they must be read back
        // with the matching typed getters.
        intent.putExtra("color_code", colorCode);
        intent.putExtra("display_all_events", displayAllEvents);
        intent.putExtra("initial_date_string", initialDateString);
        activity.startActivity(intent);
    }
    
    public static void startSearchActivity(Activity activity, String query, String searchDisplay, String calendarName, String categoryId)
    {
        Intent intent = new Intent(activity, EventsSearchActivity.class);
        // The query and its display text are separate extras; EventsOpener passes the same string
        // for both.
        intent.putExtra("query", query);
        intent.putExtra("search_display", searchDisplay);
        intent.putExtra("calendar_name", calendarName);
        intent.putExtra("category_id", categoryId);
        activity.startActivity(intent);
    }
    
    public static void startAroundMeActivity(Activity activity, String calendarName)
    {
        Intent intent = new Intent(activity, EventsAroundMeActivity.class);
        intent.putExtra("calendar_name", calendarName);
        activity.startActivity(intent);

    }
}

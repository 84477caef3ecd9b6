/*
 * Only when StringUtils.isNotEmpty accepts the search string, this sends a search analytics event
 * and then opens the search screen with that string as both the query and the display text;
 * otherwise it does nothing.
 */
package com.melnofen.android.events.navigation;

import android.app.Activity;

import com.melnofen.analytics.events.CalendarEvents;
import com.melnofen.util.StringUtils;
import com.melnofen.android.core.util.AnalyticsSession;

public class EventsOpener
{
    public static void openEventsForCalendar(Activity activity, String searchString, String name, String categoryId)
    {
        if (StringUtils.isNotEmpty(searchString))
        {
            CalendarEvents.sendDidSearch(AnalyticsSession.getInstance(activity), searchString);
            EventsNavigator.startSearchActivity(activity, searchString, searchString, name, categoryId);
        }
    }
}

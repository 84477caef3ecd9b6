/*
 * Sends athletics events through EventHelper. The score-detail and team events attach their
 * arguments as metadata under fixed names, and the full-article event carries none.
 */
package com.melnofen.analytics.events;

import com.melnofen.util.PropertyMap;
import com.melnofen.analytics.AnalyticsSession;

public class AthleticsEvents extends EventHelper
{
    /**
     * Stores the three arguments as given, under the score, date and title keys.
     */
    public static void sendScoreDetail(AnalyticsSession session, String score, String date, String title )
    {
        PropertyMap metadata = new PropertyMap();
        metadata.put("score", score);
        metadata.put("date", date);
        metadata.put("title", title);
        sendEvent(session, "Athletics Score Detail", metadata);
    }

    public static void sendTeamOpened(AnalyticsSession session, String team )
    {
        PropertyMap metadata = new PropertyMap();
        metadata.put("Team", team);
        sendEvent(session, "Athletics Team Opened", metadata);
    }

    public static void sendViewFullArticle(AnalyticsSession session)
    {
        sendEvent(session, "Athletics View Full Article");
    }
}

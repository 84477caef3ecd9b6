/*
 * Builds request specs for three athletics feeds: news, schedule and scores. Each is a GET on an
 * athletics/ path, filtered by one team key and parsed by a new SportsFeedHandler. The three
 * static factories share one shape and keep no state between calls. They differ only in the path,
 * the result class, which handler factory slot holds the context-bound cell factory, and the
 * handler's final integer.
 */
package com.melnofen.android.athletics.api;

import android.content.Context;

import com.melnofen.feed.sports.EventItem;
import com.melnofen.feed.sports.NewsItem;
import com.melnofen.feed.sports.NewsList;
import com.melnofen.feed.sports.ScoreItem;
import com.melnofen.feed.sports.ScoreList;
import com.melnofen.feed.sports.EventList;
import com.melnofen.feed.sports.SportsFeedHandler;
import com.melnofen.util.TimeZoneHolder;
import com.melnofen.android.athletics.cell.EventCell;
import com.melnofen.android.athletics.cell.GameCell;
import com.melnofen.android.athletics.cell.ScoreCell;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.KeyType;

public class AthleticsRequests {

    /**
     * The school team id becomes the single team query pair. EventCell, built from the given
     * context, fills the handler's first factory slot, and the handler's final value is 0.
     */
    public static RequestSpec news(Context context, String schoolTeamId) {
        return new RequestSpec(NewsList.class, new SportsFeedHandler(
                EventCell.create(context), EventItem.createFactory(), ScoreItem.createFactory(), TimeZoneHolder.getTimeZone(), 0),
                "athletics/news", CollectionUtils.listOf(new KeyType[]{CollectionUtils.pair("team", schoolTeamId)}), context, com.melnofen.android.core.util.ServiceType.MEDU
                , "GET"
                , Integer.valueOf(1), true);
    }

    /**
     * Same shape as news, but the context-bound GameCell fills the second slot and the handler's
     * final value is 2. The time zone is read when the spec is built, not when the request runs.
     */
    public static RequestSpec schedule(Context context, String teamId) {
        return new RequestSpec(ScoreList.class, new SportsFeedHandler(
                NewsItem.createFactory(), GameCell.create(context), ScoreItem.createFactory(), TimeZoneHolder.getTimeZone(), 2),
                "athletics/schedule", CollectionUtils.listOf(new KeyType[]{CollectionUtils.pair("team", teamId)}), context, com.melnofen.android.core.util.ServiceType.MEDU
                , "GET"
                , Integer.valueOf(1), true);
    }

    /**
     * ScoreCell fills the third slot and the handler's final value is 1. The service type, GET
     * method, trailing Integer 1 and true match the other two specs.
     */
    public static RequestSpec scores(Context context, String teamId) {
        return new RequestSpec(EventList.class, new SportsFeedHandler(
                NewsItem.createFactory(), EventItem.createFactory(), ScoreCell.create(context), TimeZoneHolder.getTimeZone(), 1),
                "athletics/scores", CollectionUtils.listOf(new KeyType[]{CollectionUtils.pair("team", teamId)}), context, com.melnofen.android.core.util.ServiceType.MEDU
                , "GET"
                , Integer.valueOf(1), true);
    }
}

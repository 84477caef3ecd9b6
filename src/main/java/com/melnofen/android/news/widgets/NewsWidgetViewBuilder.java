/*
 * Builds the RemoteViews for the medium news widget from the state NewsWidgetUpdateService keeps
 * in static fields. buildViews picks a layout by broadcast action. Refreshing shows a loading text
 * with blank arrows, and update shows the current article with paging. Error shows a no-news text
 * with disabled arrows, while any other action or an exception yields null. Page arrows send
 * direction codes to the service, the article text opens the article URL, and the refresh button
 * asks the service for an initial load. Disabled controls get a broadcast whose action is the
 * current time in milliseconds, which replaces any earlier click intent on that view.
 */
package com.melnofen.android.news.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.melnofen.android.central.descriptor.AppDescriptorHolder;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.WidgetBroadcaster;
import com.melnofen.android.news.Drawable2;
import com.melnofen.android.news.NewsLayoutIds;
import com.melnofen.android.news.NewsResourceIds;
import com.melnofen.android.news.StringResources;
import com.melnofen.android.news.content.NewsArticle;
import com.melnofen.logging.Logger;
import com.melnofen.util.StringUtils;

import java.util.List;

public class NewsWidgetViewBuilder {
    /**
     * Rebuilt by each build method; bindRefreshButton writes into it, so it must run after the
     * views are created.
     */
    RemoteViews views;
    /**
     * Set only by the refreshing action; buildLoadingViews reads it to choose the loading text
     * over the no-news text.
     */
    boolean refreshing = false;
    private static final int layoutId = NewsLayoutIds.widget_news_medium;
    /**
     * Keeps the refresh button from being bound twice by one builder instance.
     */
    private boolean refreshButtonBound = false;

    public RemoteViews buildViews(Context context, AppWidgetManager appWidgetManager, int i,
                                  String action) {
        try {
            if ("com.melnofen.android.util.UPDATE_RSS_WIDGET_REFRESHING".equalsIgnoreCase(action)) {
                refreshing = true;
                return buildLoadingViews(context);
            } else if ("com.melnofen.android.util.UPDATE_RSS_WIDGET".equalsIgnoreCase(action)) {
                return buildNormalViews(context);
            } else if ("com.melnofen.android.util.UPDATE_RSS_WIDGET_ERROR".equalsIgnoreCase(action)) {
                return buildLoadingViews(context);
            }
        } catch (Exception e) {
            // Any exception while building is logged and the method falls through to return null.
            Logger.error("Unable to calculate remote views for widget", e);
        }

        return null;
    }

    private RemoteViews buildNormalViews(Context context) {
        views = new RemoteViews(context.getPackageName(), layoutId);
        // With multiple campuses and no stored session key, only a prompt text is set and all
        // paging and link binding is skipped.
        if (AppDescriptorHolder.getInstance(context).hasMultipleCampuses() && StringUtils
                .isBlank(DataCallUtil.loadSessionKey())) {
            views.setTextViewText(NewsResourceIds.news_widget_headlines_text, context
                    .getString(StringResources.launch_app_first));
            return views;
        }

        List articles = NewsWidgetMediumProvider.NewsWidgetUpdateService.articles;
        // A null list means the service has not finished populating yet.
        if (articles == null) {
            return buildLoadingViews(context);
        }

        // No articles: show the empty state
        if (articles.size() == 0) {
            views.setTextViewText(NewsResourceIds.news_widget_headlines_text, context
                    .getString(StringResources.no_recent_news));
            views.setTextViewText(NewsResourceIds.news_widget_body_text, "");
            views.setTextViewText(NewsResourceIds.news_widget_headlines_date, "");
            // With no articles, the page counter shows default resource strings instead of
            // numbers.
            views.setTextViewText(NewsResourceIds.widget_news_page_number, context.getResources().getString(StringResources.default_page_number));
            views.setTextViewText(NewsResourceIds.widget_news_page_number_separator, "/");
            views.setTextViewText(NewsResourceIds.widget_news_page_number_total, context.getResources().getString(StringResources.default_total_pages));
        }

        NewsArticle currentArticle = null;
        // The empty case falls through on purpose; the button code below still runs for it.
        boolean hasArticles = articles.size() > 0;
        if (hasArticles) {
            // The counter is 1-based: with 5 articles and pageIndex 2, it reads 3/5.
            currentArticle = (NewsArticle) articles.get(NewsWidgetMediumProvider.NewsWidgetUpdateService.pageIndex);
            views.setTextViewText(NewsResourceIds.news_widget_headlines_text, currentArticle.getTitle());
            views.setTextViewText(NewsResourceIds.news_widget_body_text, currentArticle.getBody());
            if (currentArticle.getDate() != null) {
                // getDate gives the relative time text, or null when the article has no date or
                // config hides it; the date view is then left as built.
                views.setTextViewText(NewsResourceIds.news_widget_headlines_date, currentArticle.getDate().date);
            }
            views.setTextViewText(NewsResourceIds.widget_news_page_number, String.valueOf(NewsWidgetMediumProvider.NewsWidgetUpdateService.pageIndex + 1));
            views.setTextViewText(NewsResourceIds.widget_news_page_number_separator, "/");
            views.setTextViewText(NewsResourceIds.widget_news_page_number_total, String.valueOf(articles.size()));
        }


        // previous and next button event binding. Note that at the endpoints, the buttons are
        // disabled
        if (NewsWidgetMediumProvider.NewsWidgetUpdateService.pageIndex == 0) {
            views.setImageViewResource(NewsResourceIds.widget_news_previous,
                    Drawable2.widget_rss_medium_previous_disabled);
            // A broadcast with a time-based action stands in for a click handler on the disabled
            // previous arrow.
            Intent i = new Intent("" + System.currentTimeMillis());
            PendingIntent intent = PendingIntent.getBroadcast(context, 0, i,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(NewsResourceIds.widget_news_previous, intent);

            // if it is both the beginning and end
            if (articles.size() == 0) {
                views.setImageViewResource(NewsResourceIds.widget_news_next,
                        Drawable2.widget_rss_medium_next_disabled);
                Intent i1 = new Intent("" + System.currentTimeMillis());
                PendingIntent i1Pending = PendingIntent.getBroadcast(context, 0, i1,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                views.setOnClickPendingIntent(NewsResourceIds.widget_news_next, i1Pending);
            }
        } else if (NewsWidgetMediumProvider.NewsWidgetUpdateService.pageIndex > 0) {
            views.setImageViewResource(NewsResourceIds.widget_news_previous,
                    Drawable2.widget_rss_medium_previous_selector);
            // The type differs from the next intent's, so under Intent.filterEquals the two
            // service PendingIntents with request code 0 stay distinct, and FLAG_CANCEL_CURRENT
            // does not cancel the other arrow's intent.
            Intent previous = new Intent(context, NewsWidgetMediumProvider.NewsWidgetUpdateService.class);
            previous.setType("vnd.cursor.navigate_prev");
            // 99 = previous page
            previous.putExtra(WidgetBroadcaster.newsWidgetDirection, 99);
            PendingIntent previousClick = PendingIntent.getService(context, 0, previous, PendingIntent
                    .FLAG_CANCEL_CURRENT);
            views.setOnClickPendingIntent(NewsResourceIds.widget_news_previous, previousClick);
        }

        // if it is the very end of the pages list, disable the next button.
        if (NewsWidgetMediumProvider.NewsWidgetUpdateService.pageIndex == articles.size() - 1) {
            views.setImageViewResource(NewsResourceIds.widget_news_next,
                    Drawable2.widget_rss_medium_next_disabled);
            Intent i = new Intent("" + System.currentTimeMillis());
            PendingIntent intent = PendingIntent.getBroadcast(context, 0, i,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(NewsResourceIds.widget_news_next, intent);
        } else if (hasArticles) {
            views.setImageViewResource(NewsResourceIds.widget_news_next,
                    Drawable2.widget_rss_medium_next_selector);
            Intent next = new Intent(context, NewsWidgetMediumProvider.NewsWidgetUpdateService.class);
            next.setType("vnd.cursor.navigate_next");
            // 101 = next page
            next.putExtra(WidgetBroadcaster.newsWidgetDirection, 101);
            PendingIntent afterClick = PendingIntent.getService(context, 0, next,
                    PendingIntent.FLAG_CANCEL_CURRENT);
            views.setOnClickPendingIntent(NewsResourceIds.widget_news_next, afterClick);
        }

        // each news feed is linked to a web article
        if (hasArticles) {
            String articleUrl = currentArticle.getArticleUrl();
            Intent goToArticle = new Intent(Intent.ACTION_VIEW, Uri.parse(articleUrl));
            // All three text views share one activity PendingIntent that opens the article URL
            // with ACTION_VIEW.
            PendingIntent articleIntent = PendingIntent.getActivity(context, 0, goToArticle, 0);
            views.setOnClickPendingIntent(NewsResourceIds.news_widget_headlines_text, articleIntent);
            views.setOnClickPendingIntent(NewsResourceIds.news_widget_headlines_date, articleIntent);
            views.setOnClickPendingIntent(NewsResourceIds.news_widget_body_text, articleIntent);

        } else {
            // Without an article, the text views get a placeholder broadcast that replaces any
            // earlier article link.
            Intent i = new Intent("" + System.currentTimeMillis());
            PendingIntent dummyIntent = PendingIntent.getBroadcast(context, 0, i,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(NewsResourceIds.news_widget_headlines_text, dummyIntent);
            views.setOnClickPendingIntent(NewsResourceIds.news_widget_headlines_date, dummyIntent);
            views.setOnClickPendingIntent(NewsResourceIds.news_widget_body_text, dummyIntent);
        }

        if (!refreshButtonBound) {
            bindRefreshButton(context);
            refreshButtonBound = true;
        }
        return views;
    }

    private RemoteViews buildLoadingViews(Context context) {
        views = new RemoteViews(context.getPackageName(), layoutId);

        // loading text
        if (refreshing) {
            views.setTextViewText(NewsResourceIds.news_widget_headlines_text, context.getResources()
                    .getString(StringResources.loading));
            // dummy blank image to display on load
            views.setImageViewResource(NewsResourceIds.widget_news_previous, 0);
            views.setImageViewResource(NewsResourceIds.widget_news_next, 0);
        } else {
            views.setTextViewText(NewsResourceIds.news_widget_headlines_text, context
                    .getString(StringResources.no_recent_news));
            // disabled buttons
            views.setImageViewResource(NewsResourceIds.widget_news_previous,
                    Drawable2.widget_rss_medium_previous_disabled);
            Intent i = new Intent("" + System.currentTimeMillis());
            i.setData(Uri.parse("" + System.currentTimeMillis()));
            PendingIntent intent = PendingIntent.getBroadcast(context, 0, i,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(NewsResourceIds.widget_news_previous, intent);

            views.setImageViewResource(NewsResourceIds.widget_news_next,
                    Drawable2.widget_rss_medium_next_disabled);
            Intent i1 = new Intent("" + System.currentTimeMillis());
            PendingIntent i1Pending = PendingIntent.getBroadcast(context, 0, i1,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(NewsResourceIds.widget_news_next, i1Pending);
        }

        // Both loading variants clear the body, the date and all three page-counter views.
        views.setTextViewText(NewsResourceIds.news_widget_body_text, "");
        views.setTextViewText(NewsResourceIds.news_widget_headlines_date, "");
        views.setTextViewText(NewsResourceIds.widget_news_page_number, "");
        views.setTextViewText(NewsResourceIds.widget_news_page_number_separator, "");
        views.setTextViewText(NewsResourceIds.widget_news_page_number_total, "");

        if (!refreshButtonBound) {
            bindRefreshButton(context);
            refreshButtonBound = true;
        }

        return views;
    }

    private void bindRefreshButton(Context context) {
        Intent refresh = new Intent(context, NewsWidgetMediumProvider.NewsWidgetUpdateService.class);
        // The time-based action and data make each refresh intent differ under filterEquals from
        // the page intents, which also use request code 0.
        refresh.setAction("" + System.currentTimeMillis());
        refresh.setData(Uri.parse("" + System.currentTimeMillis()));
        // 100 = initial load
        refresh.putExtra(WidgetBroadcaster.newsWidgetDirection, 100);
        PendingIntent afterClick = PendingIntent.getService(context, 0, refresh,
                PendingIntent.FLAG_CANCEL_CURRENT);
        views.setOnClickPendingIntent(NewsResourceIds.widget_news_refresh_button, afterClick);
    }
}

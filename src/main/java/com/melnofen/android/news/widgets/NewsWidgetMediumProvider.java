/*
 * Drives a home-screen news widget that pages through recent articles one at a time. The nested
 * service fetches the recent feed on an initial-load intent and otherwise moves a static page
 * index back or forward. It keeps the articles in a static field and broadcasts a status code when
 * done. While the service runs, the provider rebuilds the widget with NewsWidgetViewBuilder on
 * those broadcasts and pushes the views to all its widget ids; otherwise it defers to the base
 * provider. The builder reads the service's static pageIndex and articles directly, so those two
 * fields are the state the classes share.
 */
package com.melnofen.android.news.widgets;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.ServiceUtils;
import com.melnofen.android.core.util.WidgetBroadcaster;
import com.melnofen.android.core.widget.BaseService;
import com.melnofen.android.core.widget.BaseWidgetProvider;
import com.melnofen.android.news.category.NewsRequestFactory;
import com.melnofen.logging.Logger;
import com.melnofen.a.d.a.articles.ArticleList;

import java.util.List;

public class NewsWidgetMediumProvider extends BaseWidgetProvider {
    private boolean refreshing = false;
    /**
     * Kept from onReceive so updateWidgets can pass it to the view builder, which picks the layout
     * by it.
     */
    private String action;

    public static class NewsWidgetUpdateService extends BaseService {

        /**
         * Static so NewsWidgetViewBuilder can read it; reset to 0 on initial load and moved by one
         * on each page turn.
         */
        public static int pageIndex = 0; // The id of the page we're on
        /**
         * Null until the first population, which the view builder treats as still loading.
         */
        public static List articles; // The page content

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            handleIntent(intent);
            // After a kill, START_STICKY lets the system restart the service with a null intent,
            // which handleIntent ignores.
            return START_STICKY;
        }

        private void handleIntent(Intent intent) {
            Logger.info("NWUS: Received intent " + intent);
            // A null intent, or one without extras, leaves the page index and articles unchanged.
            Bundle extras = intent == null ? null : intent.getExtras();
            if (extras != null) {
                // 99 = previous page, 100 = initial load, 101 = next page
                batchSize = extras.getInt(WidgetBroadcaster.newsWidgetDirection, 100);
                switch (batchSize) {
                    case 99:
                        --pageIndex;
                        break;
                    case 100:
                        // 222 = loading
                        WidgetBroadcaster.sendRssWidgetUpdate(this, false, 222);
                        pageIndex = 0;
                        break;
                    case 101:
                        ++pageIndex;
                        break;
                    default:
                        // If we don't recognize this batch size, we'll quit here
                        return;
                }

                // Only an initial load hits the network; page turns re-render the cached list
                // through doPopulateView, whose completion broadcast redraws the widget at the new
                // index.
                if (batchSize == 100) {
                    populated = false;
                    try {
                        // The empty category id selects the recent feed in NewsRequestFactory.
                        RequestSpec request = NewsRequestFactory.createArticlesRequest(this, "");
                        startPopulate(request, this, batchSize, ArticleList.class);
                    } catch (Exception e) {
                        Logger.info("Error in making request; check internet connection: " + e);
                        // 111 = error
                        WidgetBroadcaster.sendRssWidgetUpdate(this, false, 111);
                    }
                } else {
                    doPopulateView(articles);
                }
            }
        }

        @Override
        public void handleTaskException(Throwable error, Class resultClass, RequestSpec request) {
            // A failure reported for the request reaches the widget as the error status, so it
            // stops showing the loading state.
            WidgetBroadcaster.sendRssWidgetUpdate(this, false, 111);
        }

        @Override
        public void doPopulateView(Object responseObject) {
            try {
                // Page turns pass the cached List itself; a fresh network response arrives as an
                // ArticleList, whose articles replace the cache.
                if (responseObject instanceof List) {
                    articles = (List) responseObject;
                } else {
                    articles = ((ArticleList) responseObject).getArticles();
                }
                populated = true;
                // 333 = update complete
                WidgetBroadcaster.sendRssWidgetUpdate(this, true, 333);
            } catch (Exception e) {
                Logger.info("Error populating view: " + e);
                WidgetBroadcaster.sendRssWidgetUpdate(this, false, 111);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Stored before updateWidgets runs, because the views are chosen by this action.
        action = intent.getAction();
        Logger.info("NewsWidgetMediumProvider, action= " + action);
        AppWidgetManager widgetManager = getWidgetManager(context);
        // Enable, update and delete handling runs for every action, before the check on whether
        // the service is running.
        handleEnabledOrUpdate(action, context, getWidgetId(intent),
                NewsWidgetUpdateService.class);
        handleDeleted(action, context, getWidgetId(intent), NewsWidgetUpdateService.class);
        // The string must match the nested service's binary name, with its $ separator, for the
        // running check to find it.
        if (ServiceUtils.isServiceRunning(context,
                "com.melnofen.android.news.widgets.NewsWidgetMediumProvider$NewsWidgetUpdateService")) {

            // Service is running.
            if ("com.melnofen.android.util.UPDATE_RSS_WIDGET".equalsIgnoreCase(action)
                    || "com.melnofen.android.util.UPDATE_RSS_WIDGET_ERROR".equalsIgnoreCase(action)) {
                // Normal and error broadcasts both rebuild every widget of this provider; the
                // builder tells them apart by the action.
                updateWidgets(context, widgetManager, getWidgetIds(context,
                        NewsWidgetMediumProvider.class, widgetManager));
            } else if ("com.melnofen.android.util.UPDATE_RSS_WIDGET_REFRESHING"
                    .equalsIgnoreCase(action)) {
                refreshing = true;
                updateWidgets(context, widgetManager, getWidgetIds(context,
                        NewsWidgetMediumProvider.class, widgetManager));
            }
        } else {
            // Service is not running.
            super.onReceive(context, intent);
        }
    }

    public void updateWidgets(Context context, AppWidgetManager appWidgetManager,
                              int[] appWidgetIds) {
        // A fresh builder on each update, so its refreshButtonBound starts false and the refresh
        // button is bound in every build.
        NewsWidgetViewBuilder viewBuilder = new NewsWidgetViewBuilder();
        RemoteViews views = refreshing ? viewBuilder.buildViews(context, appWidgetManager, 0,
                action) : viewBuilder.buildViews(context, appWidgetManager, 0, action);
        // One RemoteViews object is pushed to each widget id, so all widgets of this provider show
        // the same page.
        for (int appWidgetId : appWidgetIds) {
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}

/*
 * Robolectric tests for the medium news widget. Each test starts from a freshly added widget whose
 * update service the activity manager reports as running. The test then drives that service,
 * either by replaying its newest started intent or by sending the update broadcast. It reads the
 * widget's rendered text views back through the shadow widget manager. The service keeps its
 * articles and current page in static fields, so setup clears them and teardown clears the static
 * descriptor and module config. Each check first idles until the expected text appears, since the
 * widget updates asynchronously.
 */
package com.melnofen.android.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.melnofen.android.athletics.ContentTestBase;
import com.melnofen.android.central.config.SchoolConfigParser;
import com.melnofen.android.central.descriptor.AppDescriptor;
import com.melnofen.android.central.descriptor.AppDescriptorHolder;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.news.widgets.NewsWidgetMediumProvider;
import com.melnofen.android.news.widgets.NewsWidgetMediumProvider.NewsWidgetUpdateService;

import java.io.ByteArrayInputStream;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The medium news widget: the host adds it, its service fetches recent news, paging and the launch-first state. */
@RunWith(RobolectricTestRunner.class)
public class NewsWidgetTest extends ContentTestBase
{
    /**
     * Shadow of the app's widget manager; it hosts the one widget created per test and returns
     * that widget's current views for reading and clicking.
     */
    private ShadowAppWidgetManager widgets;
    /**
     * Id of the widget added in setup; every view lookup and click goes through it.
     */
    private int widgetId;

    @Before
    public void addWidget()
    {
        // Both fields are static on the service, so without this they would carry the previous
        // test's articles and page into this one.
        NewsWidgetUpdateService.articles = null;
        NewsWidgetUpdateService.pageIndex = 0;
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Adding the widget makes the system send the provider its enable and update broadcasts.
        widgetId = widgets.createWidget(NewsWidgetMediumProvider.class, NewsLayoutIds.widget_news_medium);
        // The system reports the update service as running once it was started.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        // Only the component name is set; it is enough to identify the update service in the
        // running-services list the shadow activity manager returns.
        running.service = new ComponentName(app, NewsWidgetUpdateService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
    }

    @After
    public void forgetDescriptor()
    {
        // The descriptor holder and parsed modules are static and the multi-campus test replaces
        // both; clearing them keeps that campus config out of later tests.
        AppDescriptorHolder.setInstance(null);
        SchoolConfigParser.modules = null;
    }

    /**
     * Asks the host for the widget's latest views on every call, so the text reflects the most
     * recent update; the cast fails if the id is not a TextView.
     */
    private String text(int id)
    {
        return ((TextView) widgets.getViewFor(widgetId).findViewById(id)).getText().toString();
    }

    /** Does the system's part for the last started service intent: runs the service with it. */
    private void runStartedService()
    {
        // Drains the started-service queue and keeps only the last intent, because adding the
        // widget and each click can queue starts; earlier ones are discarded so only the newest
        // request runs.
        Intent started = shadowOf(app).getNextStartedService();
        for (Intent later = started; later != null; later = shadowOf(app).getNextStartedService())
        {
            started = later;
        }
        assertEquals(NewsWidgetUpdateService.class.getName(), started.getComponent().getClassName());
        // Builds the service with that intent and runs its create and start-command callbacks with
        // flags 0 and start id 1, the way the system would deliver it.
        Robolectric.buildService(NewsWidgetUpdateService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void widgetShowsRecentArticlesAndPagesThroughThem() throws Exception
    {
        // Two served articles make the page total 2, so the widget can page forward once and back
        // once.
        serve("news/recent", NewsTest.article("1", "Budget approved", "<category>Campus</category>")
            + NewsTest.article("2", "Lab award", "<category>Science</category>"));
        runStartedService();
        idleUntil(() -> text(NewsResourceIds.news_widget_headlines_text).equals("Budget approved"));
        assertEquals("Budget approved", text(NewsResourceIds.news_widget_headlines_text));
        assertEquals("About Budget approved", text(NewsResourceIds.news_widget_body_text));
        assertEquals("1", text(NewsResourceIds.widget_news_page_number));
        assertEquals("2", text(NewsResourceIds.widget_news_page_number_total));

        // The next button only queues a service start; nothing on the widget changes until
        // runStartedService runs that intent.
        widgets.getViewFor(widgetId).findViewById(NewsResourceIds.widget_news_next).performClick();
        runStartedService();
        idleUntil(() -> text(NewsResourceIds.widget_news_page_number).equals("2"));
        assertEquals("Lab award", text(NewsResourceIds.news_widget_headlines_text));

        widgets.getViewFor(widgetId).findViewById(NewsResourceIds.widget_news_previous).performClick();
        runStartedService();
        idleUntil(() -> text(NewsResourceIds.widget_news_page_number).equals("1"));
        assertEquals("Budget approved", text(NewsResourceIds.news_widget_headlines_text));

        // Back on page 1, tapping the headline starts an activity for article 1's link, hence the
        // news/1 URL.
        widgets.getViewFor(widgetId).findViewById(NewsResourceIds.news_widget_headlines_text).performClick();
        assertEquals("http://127.0.0.1/news/1", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void multiCampusAppWithNoCampusChosenAsksToLaunchTheAppFirst() throws Exception
    {
        // The parsed config has two campuses, each with a news app, which makes the descriptor
        // multi-campus.
        SchoolConfigParser parser = new SchoolConfigParser(app);
        DataCallUtil.parseXmlResponse(parser, new ByteArrayInputStream(
            "<school meduid=\"UTPA\"><campus id=\"north\"/><app name=\"news\"/><campus id=\"south\"/><app name=\"news\"/></school>".getBytes()));
        AppDescriptorHolder.setInstance((AppDescriptor) parser.getData());
        // Seeds the service with an empty, non-null article list, so the update has no articles to
        // show.
        NewsWidgetUpdateService.articles = Collections.emptyList();

        // With no campus chosen yet, the update shows the launch-first prompt in the headline
        // view.
        app.sendBroadcast(new Intent("com.melnofen.android.util.UPDATE_RSS_WIDGET"));
        idleUntil(() -> !text(NewsResourceIds.news_widget_headlines_text).isEmpty());
        assertEquals(app.getString(StringResources.launch_app_first), text(NewsResourceIds.news_widget_headlines_text));

        // Setting the session key to one campus id counts as a chosen campus; the next update
        // reaches the empty article list and shows the no-news text and the default page total.
        DataCallUtil.setSessionKey("north");
        app.sendBroadcast(new Intent("com.melnofen.android.util.UPDATE_RSS_WIDGET"));
        idleUntil(() -> !text(NewsResourceIds.news_widget_headlines_text).equals(app.getString(StringResources.launch_app_first)));
        assertEquals(app.getString(StringResources.no_recent_news), text(NewsResourceIds.news_widget_headlines_text));
        assertEquals(app.getString(StringResources.default_total_pages), text(NewsResourceIds.widget_news_page_number_total));
    }
}

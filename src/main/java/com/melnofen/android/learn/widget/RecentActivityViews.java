/*
 * Builds the RemoteViews for the recent-activity home screen widget in three forms: a refreshing
 * message, a login prompt and a list of up to three feed items. Each builder inflates the same
 * layout, hides the rows and separators through setRowsVisibility, then shows only what its state
 * needs. buildUpdateViews reads and rewrites the shared UpdateService.currentIndex to pick the
 * window of feed items shown. The getXxxId switches map each row slot 1 to 3 to its view ids.
 */
package com.melnofen.android.learn.widget;

import static com.melnofen.android.resources.LayoutIds.recent_activity_widget;
import static com.melnofen.android.resources.ResourceIds2.no_items;
import static com.melnofen.android.resources.ResourceIds2.please_login;
import static com.melnofen.android.resources.ResourceIds2.refreshing;
import static com.melnofen.android.resources.ViewIds.course1;
import static com.melnofen.android.resources.ViewIds.course2;
import static com.melnofen.android.resources.ViewIds.course3;
import static com.melnofen.android.resources.ViewIds.date1;
import static com.melnofen.android.resources.ViewIds.date2;
import static com.melnofen.android.resources.ViewIds.date3;
import static com.melnofen.android.resources.ViewIds.icon1;
import static com.melnofen.android.resources.ViewIds.icon2;
import static com.melnofen.android.resources.ViewIds.icon3;
import static com.melnofen.android.resources.ViewIds.refresh;
import static com.melnofen.android.resources.ViewIds.row1;
import static com.melnofen.android.resources.ViewIds.row2;
import static com.melnofen.android.resources.ViewIds.row3;
import static com.melnofen.android.resources.ViewIds.separator1;
import static com.melnofen.android.resources.ViewIds.separator2;
import static com.melnofen.android.resources.ViewIds.table;
import static com.melnofen.android.resources.ViewIds.text1;
import static com.melnofen.android.resources.ViewIds.text2;
import static com.melnofen.android.resources.ViewIds.text3;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import com.melnofen.logging.Logger;
import com.melnofen.feed.DashboardCourse;
import com.melnofen.feed.FeedIndex;
import com.melnofen.feed.FeedItem;
import com.melnofen.android.core.util.DateUtils2;
import com.melnofen.android.core.util.NavigationUtils;
import com.melnofen.android.learn.activity.DashboardActivity;
import com.melnofen.android.learn.util.ActivityLoadingHelper;
import com.melnofen.android.learn.util.CourseMapIcons;
import com.melnofen.android.learn.widget.RecentActivityWidget.UpdateService;

import java.lang.reflect.Method;
import java.util.Vector;

public class RecentActivityViews {
    /**
     * Builds the UI for refreshing.
     */
    public static RemoteViews buildRefreshingViews(Context context) {
        RemoteViews views = new RemoteViews(context.getPackageName(), recent_activity_widget);
        // With all rows hidden, only row1 is shown below, holding the message text without icon,
        // date or course.
        setRowsVisibility(views, View.GONE);

        views.setTextViewText(text1, context.getText(refreshing));
        views.setViewVisibility(row1, View.VISIBLE);
        views.setViewVisibility(icon1, View.GONE);
        views.setViewVisibility(date1, View.GONE);
        views.setViewVisibility(course1, View.GONE);

        // Both the action and the data come from the current milliseconds, so the intent differs
        // on each build; tapping the table sends it as a broadcast rather than opening an
        // activity.
        Intent activityIntent = new Intent(System.currentTimeMillis() + "");
        activityIntent.setData(Uri.parse(System.currentTimeMillis() + ""));

        views.setOnClickPendingIntent(table, PendingIntent.getBroadcast(context, 0, activityIntent, 0));
        Logger.info("got views for refreshing learn widget...");
        return views;
    }

    /**
     * Shows the login prompt alone in row1 and sets a tap action on the table only when some
     * source yields an intent.
     */
    public static RemoteViews buildLoginFailedViews(Context context) {
        Logger.info("RAWB.buildLoginFailedUpdate");
        RemoteViews views = new RemoteViews(context.getPackageName(), recent_activity_widget);
        setRowsVisibility(views, View.GONE);

        views.setTextViewText(text1, context.getText(please_login));
        views.setViewVisibility(row1, View.VISIBLE);
        views.setViewVisibility(icon1, View.GONE);
        views.setViewVisibility(date1, View.GONE);
        views.setViewVisibility(course1, View.GONE);

        Intent activityIntent = null;
        // Intent sources are tried in order: the school dialog class, then a static no-argument
        // getLearnIntentForActivityWidget on the first reflected class, then a static method
        // taking a Context on the second; each failure is logged and the next source is tried.
        Class dialogClass = NavigationUtils.getSchoolDialogClass();
        if (dialogClass != null)
            activityIntent = new Intent(context, dialogClass);
        else {
            try {
                Class c = Class.forName("com.melnofen.android.central.b.d");
                Method m = c.getMethod("getLearnIntentForActivityWidget");
                activityIntent = (Intent) m.invoke(null);
            } catch (Exception e) {
                Logger.warn("Unable to call the fallback getLearnIntentForActivityWidget...probably CourseSites", e);
                // in case it's courseSites who knows what code is going to be running in what order
                // this just catches the exception and logs it, one call at a time
                try {
                    Class c = Class.forName("com.melnofen.android.coursesites.CourseSitesLoadingActivity");
                    Method m = c.getMethod("getCourseSitesLearnIntent", Context.class);
                    activityIntent = (Intent) m.invoke(null, context);
                } catch (Exception e2) {
                    Logger.error("Everything has failed. Despair, children of men!", e2);
                }
            }
        }

        // If every source failed, no click handler is set on the table.
        if (activityIntent != null) {
            views.setOnClickPendingIntent(table, PendingIntent.getActivity(context, 0, activityIntent, 0));
        }

        Logger.info("/RAWB.buildLoginFailedUpdate");
        return views;
    }

    /**
     * Builds the UI to show the current items.
     */
    public static RemoteViews buildUpdateViews(Context context, FeedIndex feedIndex) {
        Logger.info("RAWB.buildUpdate");
        RemoteViews views = new RemoteViews(context.getPackageName(), recent_activity_widget);
        FeedItem item;
        Vector allItems = feedIndex.getFeedItems();

        // An empty feed goes to the else branch, which shows the no-items text in row1 and sets no
        // row click handlers or refresh button.
        if (allItems.size() > 0) {
            Logger.info("got some items: " + allItems.size());

            // Wrap the shared index into range before reading it: with 5 items, a currentIndex of
            // 7 becomes 0 and -1 becomes 4. Values from 0 to size-1 are kept, so with currentIndex
            // 4 only one row is filled.
            if (UpdateService.currentIndex >= allItems.size()) {
                UpdateService.currentIndex = 0;
            } else if (UpdateService.currentIndex < 0) {
                UpdateService.currentIndex = allItems.size() - 1;
            }

            setRowsVisibility(views, View.GONE);
            // Walks at most three items from currentIndex, stopping early at the end of the feed;
            // i is the 1-based row slot, so with currentIndex 2 items 2, 3 and 4 fill slots 1, 2
            // and 3.
            for (int index = UpdateService.currentIndex; index < UpdateService.currentIndex + 3 && index < allItems.size(); index++) {
                int i = index - UpdateService.currentIndex + 1;
                item = (FeedItem) allItems.get(index);
                Logger.info("item: " + item.getMessage());
                views.setTextViewText(getTextId(i), item.getMessage());
                // Course name and code come from a linear scan of feedIndex.getCourses(); an
                // unmatched course id yields an empty string.
                views.setTextViewText(getCourseId(i), getCourseName(item.getCourseId(), feedIndex.getCourses()));
                String formattedDate = DateUtils2.formatShortDate(context, DateUtils2.parseDate(item.getStartDate()));
                views.setTextViewText(getDateId(i), formattedDate);
                Logger.info(String.format("adding message<%s> courseId<%s> courseName<%s> startDate<%s>", item.getMessage(), item.getCourseId(), getCourseName(item.getCourseId(), feedIndex.getCourses()), formattedDate));
                views.setImageViewResource(getIconId(i), CourseMapIcons.iconForType(item.getTypeCode()));

                String courseCode = getCourseCode(item.getCourseId(), feedIndex.getCourses());
                // A new ActivityLoadingHelper is built for each row to decide tablet layout, and
                // the result is passed to both intent factories.
                boolean tablet = new ActivityLoadingHelper(context).isTabletLayout();
                Intent dashIntent = DashboardActivity.createIntentForItem(item, context, item.getCourseId(), courseCode, false, true, tablet);
                // When no item-specific intent can be built, the row falls back to a generic
                // dashboard intent.
                if (dashIntent == null) {
                    dashIntent = DashboardActivity.createIntent(context, true, null, null, null, null, tablet);
                }
                // The request code is the slot number i, so each row gets its own PendingIntent;
                // with one shared code, FLAG_CANCEL_CURRENT could replace earlier rows' intents
                // when the intents differ only in extras.
                PendingIntent activityIntent = PendingIntent.getActivity(context, i, dashIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                views.setOnClickPendingIntent(getRowViewId(i), activityIntent);
                views.setViewVisibility(getRowViewId(i), View.VISIBLE);
                // getRowId maps slot 1 to row1 and slots 2 and 3 to separator1 and separator2, so
                // this shows the separator before rows 2 and 3 while getRowViewId supplies the row
                // itself.
                views.setViewVisibility(getRowId(i), View.VISIBLE);
                views.setViewVisibility(getCourseId(i), View.VISIBLE);
                views.setViewVisibility(getDateId(i), View.VISIBLE);
                views.setViewVisibility(getIconId(i), View.VISIBLE);

                // on small screens only two items are shown
                if (i == 2 && NavigationUtils.isSmallScreen(context)) {
                    // On a small screen, bumping index at slot 2 ends the loop after two rows:
                    // with currentIndex 0, index goes from 1 to 2 here, then to 3 in the loop
                    // step, which fails index < 3.
                    index++;
                }
            }

            // refresh button
            Intent refreshIntent = new Intent(context, RecentActivityWidget.class);
            // The refresh button broadcasts ACTION_REFRESHING to RecentActivityWidget, whose
            // onReceive restarts UpdateService with that action when the service is running.
            refreshIntent.setAction("ACTION_REFRESHING");
            PendingIntent refreshActivityIntent = PendingIntent.getBroadcast(context, 0, refreshIntent, 0);
            views.setOnClickPendingIntent(refresh, refreshActivityIntent);

            views.setViewVisibility(refresh, View.VISIBLE);
        } else {
            Logger.info("No dashboard items");
            views.setTextViewText(text1, context.getString(no_items));
            setRowsVisibility(views, View.GONE);

            views.setViewVisibility(row1, View.VISIBLE);
            views.setViewVisibility(text1, View.VISIBLE);
        }

        return views;
    }

    /**
     * Sets the three rows and two separators to one visibility; icons, texts and the refresh
     * button are left as they are.
     */
    private static void setRowsVisibility(RemoteViews views, int visibility) {
        int[] rows = new int[]{
                row1, separator1, row2, separator2, row3};

        for (int row : rows) {
            views.setViewVisibility(row, visibility);
        }
    }

    /**
     * This and the other id switches map a row slot 1 to 3 to a view id and return -1 for any
     * other slot; buildUpdateViews passes only 1 to 3.
     */
    static private int getRowId(int index) {
        int id = -1;

        switch (index) {
            case 1:
                id = row1;
                break;
            case 2:
                id = separator1;
                break;
            case 3:
                id = separator2;
                break;
        }

        return id;
    }

    static private int getDateId(int index) {
        int id = -1;

        switch (index) {
            case 1:
                id = date1;
                break;
            case 2:
                id = date2;
                break;
            case 3:
                id = date3;
                break;

        }

        return id;
    }

    static private int getCourseId(int index) {
        int id = -1;

        switch (index) {
            case 1:
                id = course1;
                break;
            case 2:
                id = course2;
                break;
            case 3:
                id = course3;
                break;
        }

        return id;
    }

    static private int getIconId(int index) {
        int id = -1;

        switch (index) {
            case 1:
                id = icon1;
                break;
            case 2:
                id = icon2;
                break;
            case 3:
                id = icon3;
                break;
        }

        return id;
    }

    /**
     * The slot-to-row mapping used for click handlers and row visibility, unlike getRowId, which
     * returns separators for slots 2 and 3.
     */
    static private int getRowViewId(int index) {
        int id = -1;

        switch (index) {
            case 1:
                id = row1;
                break;
            case 2:
                id = row2;
                break;
            case 3:
                id = row3;
                break;
        }

        return id;
    }

    static private int getTextId(int index) {
        int id = -1;

        switch (index) {
            case 1:
                id = text1;
                break;
            case 2:
                id = text2;
                break;
            case 3:
                id = text3;
                break;
        }

        return id;
    }

    /**
     * Returns the title of the first course whose id equals courseId, or an empty string if none
     * matches or courseId is null; each element is cast to DashboardCourse, so another element
     * type throws ClassCastException.
     */
    static private String getCourseName(String courseId, Vector courses) {
        String name = "";

        DashboardCourse current;
        for (Object course : courses) {
            current = (DashboardCourse) course;
            if (current.getCourseId().equals(courseId)) {
                name = current.getCourseTitle();
                break;
            }
        }

        return name;
    }

    /**
     * Same scan as getCourseName but returns the course code, which buildUpdateViews passes to
     * DashboardActivity.createIntentForItem.
     */
    static private String getCourseCode(String courseId, Vector courses) {
        String code = "";

        DashboardCourse current;
        for (Object course : courses) {
            current = (DashboardCourse) course;
            if (current.getCourseId().equals(courseId)) {
                code = current.getCourseCode();
                break;
            }
        }

        return code;
    }
}
